package app.map

import app.map.overlay.MapItemTag
import app.map.overlay.MarkerClickEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

/**
 * Taps on OsmMapView's markers, lines and shapes: each reports its related object as a
 * MarkerClickEvent (as MapListener does for the Google map) and consumes the tap.
 */
class PolylineTap(val view: OsmMapView) :
    Marker.OnMarkerClickListener, Polyline.OnClickListener, Polygon.OnClickListener {

    override fun onMarkerClick(marker: Marker, mapView: MapView): Boolean = report(marker.relatedObject)

    override fun onClick(polyline: Polyline, mapView: MapView, eventPos: GeoPoint): Boolean = report(polyline.relatedObject)

    override fun onClick(polygon: Polygon, mapView: MapView, eventPos: GeoPoint): Boolean = report(polygon.relatedObject)

    private fun report(tag: Any?): Boolean {
        view.dispatchEvent(MarkerClickEvent(tag as? MapItemTag))
        return true
    }
}
