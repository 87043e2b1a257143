package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * The pay sheet's one way of collecting a screen's flow while the screen is started: each collector
 * class (a screen's `lifecycleScope.launch(block = ...)`) keeps the constructor its callers give and
 * runs its body through collectWhileStarted.
 */

/** What RepeatOnStartedBlock collects for: a lifecycle owner (the order screen). */
typealias LifecycleOwnerRef = LifecycleOwner

/** What a collected value goes to, by the collector's case. */
fun interface StateObserver {
    fun onState(case: Int, value: Any?)
}

/** RepeatOnStartedBlock's body: each value of [flow] goes to [state] with [caseIndex]. */
class StateCollectorBlock(
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val state: StateObserver,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.collect { state.onState(caseIndex, it) }
}

/**
 * [collector] takes each value of [flow] while [owner] is started: the collection stops when the
 * owner stops and starts over each time it is started again.
 */
suspend fun collectWhileStarted(owner: LifecycleOwnerRef, flow: Flow<Any?>, collector: FlowCollector<Any?>) =
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(collector) }

/** The same, for an [observer] that takes plain values (its case is 0). */
suspend fun collectWhileStarted(owner: LifecycleOwnerRef, flow: Flow<Any?>, observer: StateObserver) =
    collectWhileStarted(owner, flow, FlowCollector { observer.onState(0, it) })
