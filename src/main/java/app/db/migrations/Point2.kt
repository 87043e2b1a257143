package app.db.migrations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of points, in the column order of the table (see AppMigration's points_new): a saved
 * point with its name, description, colour and icon names, the folder it belongs to (null when
 * none) and the path of its photo (null when none).
 */
@Entity(tableName = "points")
data class Point2(
    @PrimaryKey val id: String,
    val longitude: Double,
    val latitude: Double,
    val name: String,
    val description: String,
    val color: String,
    val icon: String,
    val creationDate: Date,
    val folderId: String?,
    @ColumnInfo(name = "visible") val isVisible: Boolean,
    val imagePath: String?,
)
