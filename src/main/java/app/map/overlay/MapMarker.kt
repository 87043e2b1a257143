/*
 * MapItem for one marker; by default the title is empty, the anchors are 0.5 and 1.0, and the tag
 * is EmptyMapTag.
 */
package app.map.overlay

import app.models.MapLatLng

data class MapMarker(
    override val id: String,
    val title: String = "",
    val position: MapLatLng,
    val icon: MarkerIcon,
    val priority: MarkerPriority,
    val uAnchor: Float = 0.5F,
    val vAnchor: Float = 1.0F,
    val tag: MapItemTag = EmptyMapTag
) : MapItem
