package app.backup2

import app.map.overlay2.ShowOperationResult
import app.models.Failure2
import app.models.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import ru.obtavia.app.ui.fragments.backup.BackupFragment

/**
 * Takes the backup screen's one-off events (DriveTypeSyncManager.events: the data check after a
 * drive is chosen, "start_work_after_data_check", and the reconnect, "reconnect_to_drive") while
 * its view lives: a Success goes to the screen's validateTag with its value, a failure to its
 * validateDialog with the error, each with the event's tag.
 */
class BackupOperationResults(private val fragment: BackupFragment) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        for (event in fragment.viewModel.events as ReceiveChannel<Any?>) {
            if (event !is ShowOperationResult) continue
            when (val result = event.result) {
                is Success<*> -> fragment.validateTag(result.value as Any, event.state)
                is Failure2 -> fragment.validateDialog(result.error, event.state)
                else -> {}
            }
        }
    }
}
