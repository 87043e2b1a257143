/*
 * MapItem for a line through a list of points; it is solid and tagged EmptyMapTag unless told
 * otherwise.
 */
package app.map.overlay

import app.models.MapLatLng

data class MapPolyline(
    override val id: String,
    val points: List<MapLatLng>,
    val width: Float,
    val color: Int,
    val priority: MarkerPriority,
    val isSolid: Boolean = true,
    val tag: MapItemTag = EmptyMapTag
) : MapItem
