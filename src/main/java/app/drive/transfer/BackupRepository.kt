/*
 * Decides which version number the next backup gets, then finalises a backup once it has been
 * uploaded. Both companion functions take the repository explicitly and share the "backup_version"
 * preference. resolveBackupVersion reads it to choose the next number, and pushBackup writes that
 * number once the uploaded file can be found by name. BackupStatusCheck calls them in that order,
 * with the upload in between.
 */
package app.drive.transfer

import app.models.AppEventBase
import app.models.Failure2
import app.models.Success
import app.models.BackupNotFound
import app.models.BackupVersionSynchronizeError
import app.models.DriveFile
import app.models.UnknownException
import app.network.AuthRepository
import app.network.PreferencesStore
import app.network.ContentRepository
import app.network.SyncCoordinator
import kotlinx.coroutines.delay

class BackupRepository(
    val localStore: PreferencesStore,
    val settings: AuthRepository,
    val remoteApi: SyncCoordinator,
    val syncApi: ContentRepository
) {
    companion object {

        suspend fun resolveBackupVersion(
            repository: BackupRepository,
            force: Boolean
        ): AppEventBase {
            val local  = repository.localStore
            // A missing backup is not an error here, so the first backup gets version 1.
            val driveFile = when (val r = repository.remoteApi.findLatestItem()) {
                is Failure2 -> {
                    return if (r.error is BackupNotFound) Success(1) else r
                }
                is Success -> r.value as DriveFile
            }

            val localVersion = local.prefs.prefs.getInt("backup_version", 0)
            // If the drive is ahead of the local version, the drive has a newer backup. For
            // example, drive 3 and local 2 fail unless forced, and give 4 when forced, while drive
            // 2 and local 2 give 3.
            if (driveFile.version > localVersion) {
                return if (force) Success(driveFile.version + 1)
                else Failure2(BackupVersionSynchronizeError.INSTANCE)
            }
            return Success(localVersion + 1)
        }

        suspend fun pushBackup(
            repository: BackupRepository,
            name: String,
            version: Int
        ): AppEventBase {
            val local = repository.localStore
            var delayCount = 0
            val maxDelay   = 10

            var pointsRes = repository.remoteApi.lookupByName(name)

            // Only UnknownException failures are retried, every 5 seconds. After ten retries
            // (eleven lookups and 55 seconds of waiting), a fresh UnknownException is returned.
            while (pointsRes is Failure2 &&
                pointsRes.error is UnknownException &&
                delayCount <= maxDelay
            ) {
                delayCount++
                delay(5_000)
                if (delayCount > maxDelay) {
                    return Failure2(UnknownException(""))
                }
                pointsRes = repository.remoteApi.lookupByName(name)
            }

            when (pointsRes) {
                is Failure2 -> return pointsRes
                is Success -> { /* продолжаем */ }
            }

            // Clearing point_db_state marks the points as backed up, so the next unforced
            // BackupStatusCheck returns Success(false).
            local.prefs.prefs.edit().putInt("backup_version", version).apply()
            local.prefs.prefs.edit().putBoolean("point_db_state", false).apply()
            repository.remoteApi.loadPagesExcluding(version)

            return Success(true)
        }
    }
}
