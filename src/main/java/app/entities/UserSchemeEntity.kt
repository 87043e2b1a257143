/*
 * Holds one user scheme: Long id, title, file path, display settings and four-sided bounds.
 */
package app.entities

data class UserSchemeEntity(
    val id: Long,
    val title: String,
    val display: Boolean,
    val pathToFile: String,
    val sort: Int,
    val transparency: Float,
    val north: Double,
    val south: Double,
    val west: Double,
    val east: Double,
)
