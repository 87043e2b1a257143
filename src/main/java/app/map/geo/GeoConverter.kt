package app.map.geo

import app.models.BoundingBox
import app.models.MapLatLng
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Converts between the app's coordinates and the Google map's.
 */
object GeoConverter {
    /**
     * Null for a point that is not finite or out of range, which LatLng would otherwise clamp or wrap.
     */
    fun toLatLng(point: MapLatLng): LatLng? {
        val lat = point.latitude
        val lon = point.longitude
        if (!lat.isFinite() || !lon.isFinite() || lat !in -90.0..90.0 || lon !in -180.0..180.0) return null
        return LatLng(lat, lon)
    }

    fun toBoundingBox(bounds: LatLngBounds): BoundingBox =
        BoundingBox(bounds.northeast.latitude, bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.longitude)
}
