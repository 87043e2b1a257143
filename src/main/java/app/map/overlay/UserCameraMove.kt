package app.map.overlay

/** The user started to move the camera by a gesture (a scroll on the OSM map, a gesture move on the Google map). */
object UserCameraMove : CameraEvent()
