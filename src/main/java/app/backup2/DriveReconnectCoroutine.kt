/*
 * Runs one of three suspending drive tasks for DriveTypeSyncManager, chosen by kind: a backup
 * version check, a reconnect that reloads the drive type, or clearing the saved device token.
 * Every kind above 1, and every negative kind, clears the token.
 */
package app.backup2

import app.models.AppEventBase
import app.models.Success
import app.map.overlay2.ShowOperationResult
import kotlinx.coroutines.CoroutineScope

class DriveReconnectCoroutine(private val manager: DriveTypeSyncManager, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    /** The shape the Java launchers (BackupClickListener) use: the manager, no completion, the kind. */
    constructor(manager: DriveTypeSyncManager, completion: Any?, kind: Int) : this(manager, kind)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> DriveTypeSyncManager.checkBackupVersion(manager)
            1 -> {
                val coordinator = manager.backupClient
                val result = coordinator.loadDriveType() as AppEventBase
                // Only a Success clears the saved backup status. The result, successful or not, is
                // still sent as an event tagged reconnect_to_drive.
                if (result is Success<*>) {
                    val store = manager.settings
                    store.saveBackupStatus(null)
                }
                val event = ShowOperationResult(result, "reconnect_to_drive")
                manager.events.send(event)
            }

            else -> manager.account.saveDeviceToken(null)
        }
    }
}
