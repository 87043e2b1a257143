/*
 * Suspending block picked by tag: 0 awaits owner.refresh(), 1 collects the EventHub events into
 * RefreshAction(owner, 0), and other tags collect the state flow into RefreshAction(owner, 1).
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RefreshContinuation(
    val owner: StateStore,
    val tag: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> runPipeline()
            1 -> emitEvent()
            else -> finalize()
        }
    }

    private suspend fun runPipeline() {
        owner.refresh()
    }

    private suspend fun emitEvent() {
        (owner.eventHolder as EventHub).events.collect(RefreshAction(owner, 0))
    }

    private suspend fun finalize() {
        ((owner.stateHolder as nd.s).c as StateFlow<*>).collect(RefreshAction(owner, 1))
    }
}
