/*
 * Serializable route of WaterwayNodes with a total distance; isSavedPoint and isRouteChanged
 * default to false, while isFollowToPoint has no default.
 */
package app.map.overlay

import app.models.WaterwayNode
import kotlinx.serialization.Serializable

@Serializable
data class Route(
    val startPoint: WaterwayNode,
    val nodes: List<WaterwayNode>,
    val totalDistance: Double,
    val isSavedPoint: Boolean = false,
    val isRouteChanged: Boolean = false,
    val isFollowToPoint: Boolean
)
