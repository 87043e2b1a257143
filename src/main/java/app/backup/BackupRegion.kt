package app.backup

import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.Serializable

/**
 * Encoded by BackupRegionSerializer, which requires all four fields in input.
 */
@Serializable(with = BackupRegionSerializer::class)
data class BackupRegion(
    val id: String,
    val date: DateTime,
    val name: String,
    val color: String,
    // Members of the class's other form (the joined BackupRegion.2 piece): no written serializer element
    // carries them, so a read backup holds their defaults.
    val description: String? = null,
    val type: String = "",
    val fillColor: String? = null,
    val lineColor: String? = null,
    val areaSqm: Double? = null,
    val perimeterM: Double? = null,
    val folderId: String? = null,
    val metadata: Map<String, String> = emptyMap(),
    val createdDateMs: Long = date.toEpochMilliseconds(),
    val modifiedDateMs: Long? = null,
    val points: List<BackupRegionPoint> = emptyList()
)
