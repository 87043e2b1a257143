package app.backup

import kotlinx.serialization.Serializable

/**
 * Point mapped to a specific tracking record entry.
 */
@Serializable
data class BackupTrackPoint(
    val order: Int,
    val latitude: Double,
    val longitude: Double,
    val timestampMs: Long
)
