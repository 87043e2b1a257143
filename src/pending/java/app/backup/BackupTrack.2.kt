package app.backup

import kotlinx.serialization.Serializable

/**
 * Represents a serializable session capturing track data.
 */
@Serializable
data class BackupTrack(
    val id: String,
    val name: String,
    val description: String? = null,
    val folderId: String? = null,
    val distanceM: Double? = null,
    val totalTimeS: Long? = null,
    val avgSpeedKmh: Double? = null,
    val maxSpeedKmh: Double? = null,
    val startDateMs: Long,
    val endDateMs: Long? = null,
    val isActive: Boolean = false,
    val color: String? = null,
    val width: Float = 4f,
    val points: List<BackupTrackPoint> = emptyList()
)
