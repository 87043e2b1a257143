package app.storage

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * awaitClose for a block frame written out by hand (PreferenceObserver): suspends [completion] until
 * [scope] closes, then runs [block]. Returns COROUTINE_SUSPENDED while it waits; [completion] is
 * resumed with Unit once the channel closes.
 */
internal fun awaitCloseIn(scope: ProducerScope<*>, block: () -> Unit, completion: Continuation<Any?>): Any? {
    @Suppress("UNCHECKED_CAST")
    return suspend { scope.awaitClose(block) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
