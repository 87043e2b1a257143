package app.backup

import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.Serializable

/**
 * Encoded by BackupPointSerializer; folderId, description and image have defaults and may be
 * absent from input.
 */
@Serializable(with = BackupPointSerializer::class)
data class BackupPoint(
    val id: String,
    //Папка (может быть null)
    val folderId: String? = null,
    val longitude: Double,
    val latitude: Double,
    val date: DateTime,
    val name: String,
    val description: String = "",
    val color: String,
    val icon: String,
    val visible: Boolean,
    val image: String? = null
)
