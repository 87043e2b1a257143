package app.map.overlay

/**
 * A tap on a map element (marker, line or shape), with the tag it was drawn with; null when it has
 * none or one of another type.
 */
data class MarkerClickEvent(val tag: MapItemTag?) : CameraEvent()
