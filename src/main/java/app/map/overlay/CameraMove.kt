/*
 * CameraEvent whose zoom, latitude and resolution are each optional and default to null.
 */
package app.map.overlay

data class CameraMove(val zoom: Float? = null, val latitude: Double? = null, val resolution: Double? = null) :
    CameraEvent()
