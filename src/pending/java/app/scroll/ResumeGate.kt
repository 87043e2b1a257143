package app.scroll

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends callers until their continuation in [pending] is resumed.
 *
 * Returns at once while [closed] is set.
 */
internal class ResumeGate : p1.q_2 {
    var closed = false
    val pending = ArrayList<CancellableContinuation<Unit>>()

    /**
     * While closed is set, callers return without suspending and nothing is added to pending.
     */
    suspend fun waitForResume() {
        if (closed) return

        var continuation: CancellableContinuation<Unit>? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                continuation = cont
                pending += cont
            }
        } finally {
            // Runs on resume and on cancellation, so pending never keeps a finished continuation.
            pending.remove(continuation)
        }
    }
}
