/*
 * Runs a block in step with lifecycle events. On each start event it launches the block in the
 * given scope and stores the Job in the shared reference. On the stop event it cancels and clears
 * that Job. On ON_DESTROY it resumes the waiting continuation so its caller can return.
 */
package androidx.lifecycle

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class x0_2(
    private val startEvent: Lifecycle.Event,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val stopEvent: Lifecycle.Event,
    private val continuation: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val block: suspend CoroutineScope.() -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == startEvent) {
            jobRef.element =
                scope
                    .launch {
                        // The lock makes a run begun by a later start event wait until the
                        // previous run has released it. coroutineScope keeps the lock held until
                        // every child coroutine the block launches has finished.
                        mutex.withLock {
                            coroutineScope {
                                block()
                            }
                        }
                    }
            return
        }
        // This branch is not reached for the start event because of the early return above. If the
        // stop event is ON_DESTROY, the Job is cancelled before the continuation is resumed below.
        if (event == stopEvent) {
            jobRef.element?.cancel()
            jobRef.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }
}
