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
    val date: DateTime,
    // Members of the class's other form (the joined BackupRegionPoint.2 piece): no written serializer element
    // carries them, so a read backup holds their defaults.
    val order: Int = 0
)
