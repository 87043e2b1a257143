package app.map.overlay

/** The Google map's camera started to move; reason is GoogleMap's OnCameraMoveStartedListener code. */
data class CameraMoveStarted(val reason: Int) : CameraEvent()

/** The Google map's camera came to rest at this zoom, its centre at latitude cameraY. */
data class CameraIdle(val cameraZoom: Float, val cameraY: Double) : CameraEvent()

/** The whole zoom level changed when the camera came to rest. */
data class ZoomLevelChanged(val zoomLevel: Int) : CameraEvent()
