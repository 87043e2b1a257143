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
    val date: DateTime
)
