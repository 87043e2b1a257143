/*
 * Room row for the replacement_colors table, one per palette and base color pair, keyed by
 * paletteId and baseRgb.
 */
package app.palette2

import androidx.room.Entity

@Entity(
        tableName = "replacement_colors",
        primaryKeys = ["paletteId", "baseRgb"],
)
data class ReplacementColorEntity(
    val paletteId: String,
    val baseRgb: Int,
    val rgb: Int,
    val labL: Double,
    val labA: Double,
    val labB: Double,
)
