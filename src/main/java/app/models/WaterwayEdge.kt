/*
 * One weighted edge joining two node ids inside a waterway graph.
 */
package app.models

data class WaterwayEdge(
    val graphId: String,
    val nodeAid: Int,
    val nodeBid: Int,
    val weight: Double
)
