/*
 * A waterway graph's bounding box given by its north, south, west and east limits.
 */
package app.models

data class Waterway(
    val graphId: String,
    val north: Double,
    val south: Double,
    val west: Double,
    val east: Double
)
