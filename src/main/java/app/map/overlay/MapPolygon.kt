package app.map.overlay

import app.models.MapLatLng

/**
 * A filled area: strokeColor and fillColor are colour resources.
 */
data class MapPolygon(
    override val id: String,
    val points: List<MapLatLng>,
    val width: Float,
    val strokeColor: Int,
    val fillColor: Int,
    val tag: MapItemTag = EmptyMapTag
) : MapItem
