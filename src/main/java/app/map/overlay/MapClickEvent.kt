package app.map.overlay

import app.models.MapLatLng

/**
 * A tap on the map, away from any element.
 */
data class MapClickEvent(val latLng: MapLatLng) : CameraEvent()
