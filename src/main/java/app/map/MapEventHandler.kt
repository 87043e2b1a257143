/*
 * Serves as a callback whose behaviour is chosen by kind: kind 0 tests an overlay, and any other
 * kind turns a tapped GeoPoint into a map event dispatched through map.
 */
package app.map

import app.geo.toLatLng
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.TilesOverlay
import app.map.overlay.MapClickEvent
import app.map.overlay.MapLongTapEvent

/**
 * Harita katmanı kontrolünü ve dokunma olaylarını [kind] değerine göre işler.
 **/
class MapEventHandler(
    val map: OsmMapView,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val layer = value as Overlay
                // True only for a TilesOverlay that equals a referent still held in tileOverlays.
                return layer is TilesOverlay && map.tileOverlays.any { it.get() == layer }
            }

            1 -> {
                val evt = value as GeoPoint
                val point = evt.toLatLng()
                map.dispatchEvent(MapClickEvent(point))
            }

            else -> {
                val evt = value as GeoPoint
                val point = evt.toLatLng()
                // Long taps also carry the pixel position taken from the current projection.
                val screenPoint = map.projection.toPixels(evt, null)
                map.dispatchEvent(MapLongTapEvent(point, screenPoint))
            }
        }
        return Unit
    }
}
