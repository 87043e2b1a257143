/*
 * Stores the north, south, west and east values for one graphId.
 */
package app.waterways.db

data class WaterwayEntity(
    val graphId: String,
    val north: Double,
    val south: Double,
    val west: Double,
    val east: Double
)
