package app.backup

import kotlinx.serialization.Serializable

/**
 * Represents a coordinate point describing a region's boundaries.
 */
@Serializable
data class BackupRegionPoint(
    val order: Int,
    val latitude: Double,
    val longitude: Double
)
