package app.map.overlay

/**
 * Sent once, when the map view has been laid out for the first time.
 */
data object LayoutReadyEvent : CameraEvent()
