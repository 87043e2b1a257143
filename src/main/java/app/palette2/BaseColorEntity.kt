package app.palette2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of base_colors: one base colour of the depth scale with its Lab values and its place in
 * the list (the displayOrder column).
 */
@Entity(tableName = "base_colors")
data class BaseColorEntity(
    @PrimaryKey val rgb: Int,
    val labL: Double,
    val labA: Double,
    val labB: Double,
    @ColumnInfo(name = "displayOrder") val order: Int,
)
