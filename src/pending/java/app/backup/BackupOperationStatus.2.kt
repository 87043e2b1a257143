package app.backup

import kotlinx.serialization.Serializable

/**
 * Represents the current status of a backup or restore operation.
 */
@Serializable
data class BackupOperationStatus(
    val operationId: String,
    val type: BackupOperationType,
    val progress: Double,
    val status: String,
    val estimatedTimeRemainingMs: Long? = null,
    val bytesProcessed: Long? = null,
    val totalBytes: Long? = null
)
