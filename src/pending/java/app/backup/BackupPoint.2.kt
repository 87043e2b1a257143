package app.backup

import kotlinx.serialization.Serializable

/**
 * A serializable representation of a map point.
 */
@Serializable
data class BackupPoint(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val description: String? = null,
    val iconType: String? = null,
    val color: String? = null,
    val folderId: String? = null,
    val depth: Double? = null,
    val zone: String? = null,
    val timestampMs: Long,
    val metadata: Map<String, String> = emptyMap()
)
