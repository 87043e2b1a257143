package app.map.overlay

import app.models.MapLatLng

/**
 * A circle of radius metres around center, outlined width pixels wide; tag is what a tap on it
 * reports (the Google map's circles carry it).
 */
data class MapCircle(
    override val id: String,
    val center: MapLatLng,
    val radius: Double,
    val width: Float,
    val tag: MapItemTag = EmptyMapTag
) : MapItem
