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
    val color: String
)
