/*
 * Plain palette record holding its id, name and system and free flags.
 */
package app.palette2

data class PaletteEntity(
    val id: String,
    val name: String,
    val isSystem: Boolean,
    val isFree: Boolean,
)
