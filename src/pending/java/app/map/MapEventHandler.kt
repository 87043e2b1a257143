package app.map

import converters.toLatLng
import events.MapEvent
import layers.MapLayer
import layers.TileLayer
import overlay.LocationEvent
import overlay.ScreenLocationEvent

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
                val layer = value as MapLayer
                // Kind 0 answers whether this layer is a TileLayer held in tileOverlays. The other
                // kinds dispatch an event and return Unit.
                return layer is TileLayer && map.tileOverlays.any { it.get() == layer }
            }

            1 -> {
                val evt = value as MapEvent
                val point = evt.toLatLng()
                map.dispatchEvent(LocationEvent(point))
            }

            else -> {
                val evt = value as MapEvent
                val point = evt.toLatLng()
                // This adds the screen position, so the event carries both map and pixel
                // coordinates.
                val screenPoint = map.projection.toPixels(evt, null)
                map.dispatchEvent(ScreenLocationEvent(point, screenPoint))
            }
        }
        return Unit
    }
}
