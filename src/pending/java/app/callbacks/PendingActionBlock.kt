package app.callbacks

import app.spay.ActionsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the payment screen's pending action, if it has one and the action carries a block (formerly
 * SuspendBlock kind 22); with none it ends at once.
 */
class PendingActionBlock(private val viewModel: ActionsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = viewModel.action ?: return
        action.block?.invoke()
    }
}
