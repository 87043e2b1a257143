package app.map.overlay2

import app.models.MapLatLng
import app.models.MapPadding

/**
 * A camera target on one position: the map moves there at [zoom] (the current zoom when null),
 * animated or not, with the position offset for the bottom sheet's [markerPosition].
 */
data class PointMarker(
    val latLng: MapLatLng,
    val zoom: Float? = null,
    val withAnimation: Boolean = true,
    val markerPosition: MapPadding = MapPadding.COLLAPSED,
)
