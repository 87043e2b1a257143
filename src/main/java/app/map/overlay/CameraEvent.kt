package app.map.overlay

/**
 * An event of the map camera, sent by the map views.
 */
sealed class CameraEvent
