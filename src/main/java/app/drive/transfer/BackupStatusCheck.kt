/*
 * Backs up the points store to the connected drive. It checks the user and the drive, resolves the
 * next version, and stops early when nothing changed or nothing is stored. It then uploads the
 * payload and passes the returned file name to pushBackup.
 */
package app.drive.transfer

import app.models.AppEventBase
import app.models.Failure2
import app.models.Success
import app.models.DriveNotConnected
import app.models.SubscribeNotActive
import ru.obtavia.domain.models.DriveType

class BackupStatusCheck(
    private val repository: BackupRepository,
    private val force: Boolean
) {
    suspend operator fun invoke(): AppEventBase {
        // Подписка активна?
        if (repository.settings.currentUser() == null)
            return Failure2(SubscribeNotActive.INSTANCE)

        // Облако подключено?
        if (repository.localStore.getDriveType() == DriveType.EMPTY_DRIVE)
            return Failure2(DriveNotConnected.INSTANCE)

        // The version is resolved before the change check, so an unforced run fails when the drive
        // is ahead, even if nothing changed locally.
        val version = when (val r =
            BackupRepository.resolveBackupVersion(repository, force)) {
            is Success<*> -> r.value as Int
            else -> return r
        }

        val changed = repository.localStore.prefs.prefs
            .getBoolean("point_db_state", false)
        if (!changed && !force) {
            return Success(false)
        }

        val payload = repository.remoteApi.store.load()
        // A store that is empty in all six collections returns Success(false), the same result as
        // an unchanged store.
        val hasData = payload.points.isNotEmpty() ||
                payload.folders.isNotEmpty() || payload.tracks.isNotEmpty() ||
                payload.trackPoints.isNotEmpty() || payload.regions.isNotEmpty() ||
                payload.regionPoints.isNotEmpty()

        if (!hasData) return Success(false)

        val name = when (val r = repository.syncApi.pushPayload(payload, version)) {
            is Failure2 -> return r
            is Success -> r.value as String
        }

        return BackupRepository.pushBackup(repository, name, version)
    }
}
