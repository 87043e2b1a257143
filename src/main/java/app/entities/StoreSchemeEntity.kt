/*
 * Holds one store scheme's display settings, file path and version, north/south/west/east bounds,
 * sort order and update flag.
 */
package app.entities

data class StoreSchemeEntity(
    val id: String,
    val title: String,
    val image: String,
    val water: String,
    val display: Boolean,
    val pathToFile: String,
    val fileVersion: String,
    val north: Double,
    val south: Double,
    val west: Double,
    val east: Double,
    val sort: Int,
    val transparency: Float,
    val isUpdateAvailable: Boolean,
)
