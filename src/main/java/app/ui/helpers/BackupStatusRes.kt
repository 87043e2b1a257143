package app.ui.helpers

import app.models.AppException
import app.models.BackupDriveIsFull
import app.models.BackupNotFound
import app.models.BackupVersionSynchronizeError
import app.models.DriveNotConnected
import app.models.ForbiddenException
import app.models.SubscribeNotActive
import ru.obtavia.R

/**
 * The message for a failed backup or restore, as the backup screen's status heading and the
 * workers' error notices show it; an error of no backup kind reads as an unknown error.
 */
fun getBackupStatusResId(error: AppException): Int = when (error) {
    is SubscribeNotActive -> R.string.backup_status_subscribe_not_active
    is DriveNotConnected -> R.string.backup_status_drive_not_connected
    is BackupNotFound -> R.string.backup_status_backup_not_found
    is BackupVersionSynchronizeError -> R.string.backup_status_version_conflict
    is BackupDriveIsFull -> R.string.backup_status_drive_is_full
    is ForbiddenException -> R.string.backup_status_drive_forbidden
    else -> R.string.backup_status_unknown_error
}
