package app.backup

import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.Serializable

/**
 * Encoded by BackupTrackPointSerializer; all five fields are required in input.
 */
@Serializable(with = BackupTrackPointSerializer::class)
data class BackupTrackPoint(
    val id: String,
    val trackId: String,
    val longitude: Double,
    val latitude: Double,
    val date: DateTime,
    // Members of the class's other form (the joined BackupTrackPoint.2 piece): no written serializer element
    // carries them, so a read backup holds their defaults.
    val order: Int = 0,
    val timestampMs: Long = date.toEpochMilliseconds()
)
