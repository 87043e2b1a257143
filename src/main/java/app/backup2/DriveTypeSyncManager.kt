/*
 * Tracks the chosen backup drive type and checks the remote backup against local state. The
 * selection is read from the preferences store as a state flow and paired with the list of drive
 * types the user can choose. Shortly after creation, and only when a user is signed in and a drive
 * is set, the latest remote backup's version is compared with the stored one. Saving a drive
 * writes its ordinal, then loads the sync status and either saves a CHECK backup status with an
 * error or sends a result event.
 */
package app.backup2

import androidx.lifecycle.viewModelScope

import app.backup.CheckupStatus
import app.backup.checkupStatus
import app.backup.BackupOperationType as DataSyncAction
import app.backup.BackupOperationStatus as DataSyncOperation
import app.map.overlay2.ShowOperationResult
import app.models.BackupNotFound
import app.models.BackupVersionSynchronizeError
import app.models.Failure2
import app.models.Success
import app.network.AuthRepository
import app.network.PreferencesStore
import app.network.observeDriveType
import app.network.SyncCoordinator
import app.ui6.ToggleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.obtavia.domain.models.DriveType

class DriveTypeSyncManager(
    val settings: PreferencesStore,
    val account: AuthRepository
) : ToggleViewModel(), KoinComponent {
    val backupClient: SyncCoordinator by inject()

    /**
     * Holds EMPTY_DRIVE until the store emits; the upstream stays collected for 5 s after the last
     * subscriber leaves.
     */
    val driveTypeFlow = settings.observeDriveType()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DriveType.EMPTY_DRIVE)

    /**
     * Pairs every DriveType except EMPTY_DRIVE with the current selection; the list flow is never
     * changed, so only selection changes re-emit.
     */
    val availableDriveTypes = MutableStateFlow(DriveType.entries.filter { it != DriveType.EMPTY_DRIVE })
        .combine(driveTypeFlow) { types, selected -> types to selected }

    private val syncingFlag = MutableStateFlow(false)

    val syncingState = syncingFlag.asStateFlow()

    /** Turns syncing on or off (the backup screen's switch and its drive choice). */
    fun setSyncing(enabled: Boolean) {
        syncingFlag.value = enabled
    }

    val driveTypeStore = settings.observeMapSettings()

    init {
        // Waits 500 ms on the IO dispatcher before the check, and is cancelled together with
        // viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            checkBackupVersion()
        }
    }



    private suspend fun checkBackupVersion() {
        // Skips the check when no user is signed in or no drive is chosen.
        if (account.currentUser() == null || settings.getDriveType() == DriveType.EMPTY_DRIVE) return
        when (val availableBackup = backupClient.findLatestItem()) {
            is Failure2 -> {
                // A missing backup is not reported; any other lookup error is saved as a CHECK
                // status.
                if (availableBackup.error !is BackupNotFound) {
                    settings.saveBackupStatus(
                        DataSyncOperation(
                            DataSyncAction.CHECK,
                            exception = availableBackup.error
                        )
                    )
                }
            }

            is Success -> {
                // Compares with the stored backup_version, 0 if unset: remote 3 over local 2 saves
                // a version error, while equal or lower versions save nothing.
                if (availableBackup.value.version > settings.prefs.getPrefs().getInt("backup_version", 0)) {
                    settings.saveBackupStatus(
                        DataSyncOperation(
                            DataSyncAction.CHECK,
                            exception = BackupVersionSynchronizeError.INSTANCE
                        )
                    )
                }
            }
        }
    }

    suspend fun saveDriveType(driveType: DriveType) {
        // Stored by ordinal, so reordering DriveType entries changes what saved values mean; apply
        // writes to disk in the background.
        settings.prefs.getPrefs().edit().putInt("drive_type", driveType.ordinal).apply()

        // Every load error is saved here, with no BackupNotFound exception as in the start check.
        when (val availableBackup = backupClient.loadStatus()) {
            is Failure2 -> {
                settings.saveBackupStatus(
                    DataSyncOperation(
                        DataSyncAction.CHECK,
                        exception = availableBackup.error
                    )
                )
            }

            is Success -> {
                when (val status = availableBackup.value.checkupStatus) {
                    // This and SOURCE_ENTRY_CRASHED send the same event, wrapping the status with
                    // the key start_work_after_data_check.
                    CheckupStatus.SYNCHRONIZED -> events.send(ShowOperationResult(
                        Success(status),
                        "start_work_after_data_check"
                    ))

                    // Sends no event and saves no status.
                    CheckupStatus.SOURCE_DATA_CRASHED -> {}
                    CheckupStatus.SOURCE_ENTRY_CRASHED -> events.send(ShowOperationResult(
                        Success(status),
                        "start_work_after_data_check"
                    ))
                    // Reported the same way as a newer remote version in the start check.
                    CheckupStatus.SYNC_VERSION_CRASHED -> settings.saveBackupStatus(
                        DataSyncOperation(
                            DataSyncAction.CHECK,
                            exception = BackupVersionSynchronizeError.INSTANCE
                        )
                    )
                }
            }
        }

    }

    /**
     * Lets code outside the class run the private start check on a given manager.
     */
    companion object {
        /** The start check of [manager]'s backup version ([DriveReconnectCoroutine] kind 0). */
        suspend fun checkBackupVersion(manager: DriveTypeSyncManager) = manager.checkBackupVersion()
    }
}
