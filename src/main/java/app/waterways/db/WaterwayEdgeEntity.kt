/*
 * Holds one weighted edge joining nodes nodeAid and nodeBid in graphId.
 */
package app.waterways.db

data class WaterwayEdgeEntity(
    val graphId: String,
    val nodeAid: Int,
    val nodeBid: Int,
    val weight: Double
)
