package app.tasks

import app.transfer.OperationLogObserver2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog

/**
 * The operation log's collectors (formerly CoroutineTask kind 12), run on each resume: the status,
 * result and busy flows. The stored messages (CoroutineLambda kind 23) are written into the log by
 * the dialog's bindViewModel.
 */
class OperationLogResumedTask(private val dialog: OperationLogDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (level in 0..2) {
            scope.launch { OperationLogObserver2(dialog, level).invokeSuspend() }
        }
    }
}
