/*
 * Measurement built from support points and a distance that defaults to zero.
 */
package app.map.overlay

import app.models.MapLatLng

data class Ruler(
    val supportPoints: List<MapLatLng>,
    val distance: Float = 0F
) : Measurement()
