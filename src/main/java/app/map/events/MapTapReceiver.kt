package app.map.events

import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.util.GeoPoint

/**
 * Receives the taps and long presses on the OSM map that no overlay took, and passes each point
 * to the handler set for it; an event with no handler set is left unhandled.
 */
class MapTapReceiver : MapEventsReceiver {

    var onTap: ((GeoPoint) -> Any?)? = null

    var onLongPress: ((GeoPoint) -> Any?)? = null

    override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
        val handler = onTap ?: return false
        handler(p)
        return true
    }

    override fun longPressHelper(p: GeoPoint): Boolean {
        val handler = onLongPress ?: return false
        handler(p)
        return true
    }
}
