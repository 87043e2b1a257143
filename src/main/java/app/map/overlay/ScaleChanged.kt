package app.map.overlay

/**
 * The ground resolution at the centre of the visible area, in metres per pixel.
 */
data class ScaleChanged(val scale: Double) : CameraEvent()
