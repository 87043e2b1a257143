package mapdraw

import app.map.overlay.MapItem
import app.map.overlay.MapMarker
import app.map.overlay.MapPolyline
import app.map.overlay.MarkerIcon
import app.map.overlay.MarkerPriority
import app.models.MapLatLng
import ru.obtavia.R
import utils.dpToPx

/** The map elements of a drawn path: its line and the markers of its points. */
object PathObjects {
    /**
     * A path drawn as two lines under the ids [firstId] and [secondId]: a wide white outline and,
     * over it, a narrower line in the colour resource [colorRes].
     */
    fun createPath(points: List<MapLatLng>, firstId: String, secondId: String, colorRes: Int): List<MapItem> = listOf(
        MapPolyline(firstId, points, dpToPx(6), R.color.mapColorWhite, MarkerPriority.PRIORITY_4),
        MapPolyline(secondId, points, dpToPx(4), colorRes, MarkerPriority.PRIORITY_3),
    )

    /** A marker at each point, with the ids tools_point0, tools_point1, ... that undo removes. */
    fun createPointMarkers(points: List<MapLatLng>): List<MapItem> = points.mapIndexed { index, point ->
        MapMarker(
            id = "tools_point$index",
            position = point,
            icon = MarkerIcon(R.drawable.ic_map_point, R.color.marker_color_1),
            priority = MarkerPriority.PRIORITY_5,
            vAnchor = 1.0f,
        )
    }
}
