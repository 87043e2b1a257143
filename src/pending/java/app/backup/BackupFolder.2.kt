package app.backup

import kotlinx.serialization.Serializable

/**
 * Backup folder information representation.
 */
@Serializable
data class BackupFolder(
    val id: String,
    val name: String,
    val path: String,
    val createdDateMs: Long? = null,
    val modifiedDateMs: Long? = null,
    val pointCount: Int? = null,
    val regionCount: Int? = null,
    val trackCount: Int? = null
)
