/*
 * Starts one collection for the operation log dialog, chosen by level. Levels 0, 1 and 2 collect
 * the status, result and busy flows into an OperationLogObserver with the same level. Any other
 * level runs OperationLogResumedTask while the view is resumed.
 */
package app.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.OperationLogResumedTask
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog

class OperationLogObserver2(
    private val dialog: OperationLogDialog,
    private val level: Int,
) {
    suspend fun invokeSuspend() = when (level) {
        0 -> dialog.state.status.collect(OperationLogObserver(dialog, 0))
        1 -> dialog.state.result.collect(OperationLogObserver(dialog, 1))
        2 -> dialog.state.busy.collect(OperationLogObserver(dialog, 2))
        else -> {
            val viewLifecycleOwner = dialog.viewLifecycleOwner
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, OperationLogResumedTask(dialog))
        }
    }
}
