/*
 * Suspend block that runs a StateCollectorBlock on the given flow and observer while the owner is
 * at least STARTED.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui3.LaunchedFlow
import kotlinx.coroutines.CoroutineScope

class RepeatOnStartedBlock(
    private val owner: LifecycleOwnerRef,
    private val flow: LaunchedFlow,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    private val state: StateObserver,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // kind 0 maps to case 1, and any other kind maps to case 0.
        val caseIndex = if (kind == 0) 1 else 0
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, StateCollectorBlock(flow, null, state, caseIndex))
    }
}
