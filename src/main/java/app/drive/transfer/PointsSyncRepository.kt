/*
 * Retries saving a drive file while the failure is an UnknownException, and is used by the restore
 * in BackupTask.
 */
package app.drive.transfer

import app.models.AppEventBase
import app.models.Failure2
import app.models.DriveFile
import app.models.UnknownException
import app.network.AuthRepository
import app.network.PreferencesStore
import app.network.ContentRepository
import app.network.SyncCoordinator
import kotlinx.coroutines.delay

class PointsSyncRepository(
    val localStore: PreferencesStore,
    val settings: AuthRepository,
    val remoteApi: SyncCoordinator,
    val syncApi: ContentRepository
) {
    companion object {

        suspend fun awaitWithRetry(
            repository: PointsSyncRepository,
            file: DriveFile
        ): AppEventBase {
            var delayCount = 0
            val maxDelay   = 10
            var result     = repository.remoteApi.saveItem(file)
            // With ten retries done, the eleventh pass waits 5 more seconds and returns a fresh
            // UnknownException. That makes at most eleven saveItem calls and 55 seconds of
            // waiting. Any other failure, or a success, is returned at once.
            while (result is Failure2 &&
                result.error is UnknownException &&
                delayCount <= maxDelay
            ) {
                delayCount++
                delay(5_000)
                if (delayCount > maxDelay) {
                    return Failure2(UnknownException(""))
                }
                result = repository.remoteApi.saveItem(file)
            }
            return result
        }

    }
}
