/*
 * Suspending block for AuthRepository picked by tag: 0 awaits refresh(), 1 feeds stateHolder.state
 * into AuthCollector(owner, 0), and other tags feed eventHolder.events into AuthCollector(owner,
 * 1), suspending while collection lasts.
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope

class SessionContinuation(
    val owner: AuthRepository,
    val tag: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> continueWith()
            1 -> startLoop()
            else -> finalize()
        }
    }

    private suspend fun continueWith() {
        owner.refresh()
    }

    private suspend fun startLoop() {
        owner.stateHolder.state.collect(AuthCollector(owner, 0))
    }

    private suspend fun finalize() {
        owner.eventHolder.events.collect(AuthCollector(owner, 1))
    }
}
