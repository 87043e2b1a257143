package app.tasks

import app.callbacks.CoroutineLambda
import app.transfer.OperationLogObserver2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog

/**
 * The operation log's collectors (formerly CoroutineTask kind 12), run on each resume: the stored
 * messages written into the log (CoroutineLambda kind 23), then the status, result and busy flows.
 */
class OperationLogResumedTask(private val dialog: OperationLogDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = CoroutineLambda(dialog, null, 23) as suspend CoroutineScope.() -> Unit)
        for (level in 0..2) {
            scope.launch { OperationLogObserver2(dialog, level).invokeSuspend() }
        }
    }
}
