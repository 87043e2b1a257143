package app.geo

import app.models.MapLatLng
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint

/**
 * The point as osmdroid's GeoPoint (latitude first, as in MapLatLng).
 */
fun MapLatLng.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

/**
 * The osmdroid point as the app's MapLatLng.
 */
fun IGeoPoint.toLatLng(): MapLatLng = MapLatLng(latitude, longitude)
