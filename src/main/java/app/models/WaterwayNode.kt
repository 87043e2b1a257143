package app.models

import kotlinx.serialization.Serializable

/**
 * distanceToNext defaults to 0.0, so kotlinx input may leave it out.
 */
@Serializable
data class WaterwayNode(
    val graphId: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val distanceToNext: Double = .0,
) {
    companion object
}
