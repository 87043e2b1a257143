package app.backup

import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.Serializable

/**
 * Encoded by BackupRegionPointSerializer; all five fields are required in input.
 */
@Serializable(with = BackupRegionPointSerializer::class)
data class BackupRegionPoint(
    val id: String,
    val regionId: String,
    val latitude: Double,
    val longitude: Double,
    val date: DateTime
)
