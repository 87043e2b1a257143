package app.map.overlay

import app.models.MapLatLng

/**
 * A circle of radius metres around center, outlined width pixels wide.
 */
data class MapCircle(
    override val id: String,
    val center: MapLatLng,
    val radius: Double,
    val width: Float
) : MapItem
