package app.backup

import kotlinx.serialization.Serializable

/**
 * Represents the type of backup operation performed.
 */
@Serializable
enum class BackupOperationType {
    /**
     * Serialized by constant name, so renaming one breaks reading existing backup data.
     */
    BACKUP, RESTORE, CHECK
}
