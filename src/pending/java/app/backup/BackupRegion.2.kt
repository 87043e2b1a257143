package app.backup

import kotlinx.serialization.Serializable

/**
 * A serializable representation of a map region for backup purposes.
 */
@Serializable
data class BackupRegion(
    val id: String,
    val name: String,
    val description: String? = null,
    val type: String,
    val color: String,
    val fillColor: String? = null,
    val lineColor: String? = null,
    val areaSqm: Double? = null,
    val perimeterM: Double? = null,
    val folderId: String? = null,
    val metadata: Map<String, String> = emptyMap(),
    val createdDateMs: Long,
    val modifiedDateMs: Long? = null,
    val points: List<BackupRegionPoint> = emptyList()
)
