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
    val image: String? = null,
    // Members of the class's other form (the joined BackupPoint.2 piece): no written serializer element
    // carries them, so a read backup holds their defaults.
    val iconType: String? = null,
    val depth: Double? = null,
    val zone: String? = null,
    val timestampMs: Long = date.toEpochMilliseconds(),
    val metadata: Map<String, String> = emptyMap()
)
