package app.map.overlay

/**
 * The map camera turned; bearing in degrees.
 */
data class BearingChangeEvent(val bearing: Float) : CameraEvent()
