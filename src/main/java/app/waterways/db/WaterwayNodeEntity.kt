/*
 * Holds one node's id and latitude/longitude position within graph graphId.
 */
package app.waterways.db

data class WaterwayNodeEntity(
    val graphId: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double
)
