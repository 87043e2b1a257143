package app.map.overlay

import android.graphics.Point
import app.models.MapLatLng

/**
 * A long press on the map: where on the map, and where on the screen (point).
 */
data class MapLongTapEvent(val latLng: MapLatLng, val point: Point) : CameraEvent()
