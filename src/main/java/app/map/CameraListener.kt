package app.map

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

/**
 * OsmMapView's camera listener: each scroll or zoom reports the camera state and the scale.
 */
class CameraListener(val view: OsmMapView) : MapListener {
    override fun onScroll(event: ScrollEvent?): Boolean {
        view.dispatchCameraState()
        OsmMapView.dispatchScale(view)
        return false
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        view.dispatchCameraState()
        OsmMapView.dispatchScale(view)
        return false
    }
}
