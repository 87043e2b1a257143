package trackdraw

import app.map.overlay.MapItem
import app.map.overlay.MapPolyline
import app.map.overlay.MarkerPriority
import app.map.overlay.Track
import app.map.overlay2.MapColor
import app.models.MapLatLng
import app.models.TrackPoint
import app.models.TrackWithPoints
import utils.dpToPx

/**
 * The map element of a track: a line through its points in the track's colour, under the id
 * path_track_line|ID that the track sheet's delete removes (TrackActionsFragment.processDeleteRequest).
 */
object TrackObjects {
    fun create(track: TrackWithPoints): List<MapItem> {
        val points = track.points.filterIsInstance<TrackPoint>().map { MapLatLng(it.latitude, it.longitude) }
        // A line needs two points at least.
        if (points.size < 2) return emptyList()
        val color = MapColor.fromString(track.track.color).strokeColorRes
        return listOf(MapPolyline("path_track_line|" + track.track.id, points, dpToPx(4), color, MarkerPriority.PRIORITY_4, tag = Track(track.track.id)))
    }
}
