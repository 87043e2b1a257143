/*
 * A five-way coroutine body for a TrackFragment, where kind picks the work. Kinds 0 and 3 collect
 * the presenter's trackData flow into a TrackInfoRenderer (variant 0 or 1). Kind 2 collects events
 * from the fragment's map controller into a MapEventCollector. Kinds 1 and 4 run a block through
 * repeatOnLifecycle on the view lifecycle owner: kind 1 runs a kind-0 instance while RESUMED, and
 * kind 4 runs a CoroutineTask while STARTED. Each branch has one suspension point, so label only
 * moves from 0 to 1.
 */
package app.tracks

import app.tasks.CoroutineScope
import app.tasks.CoroutineTask
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.RepeatOnLifecycleKt
import ae.Logger
import app.map.MapController
import hg.SuspendFunction2
import app.spay.Errors
import ru.obtavia.app.ui.fragments.tracks.TrackFragment
import sf.ResultKt
import app.ui6.MapFragment2
import wf.Continuation2
import app.coroutines4.CoroutineSingletons
import yf.ContinuationBase
import sf.Unit as UnitValue

/**
 * Coroutine body for [TrackFragment]; [kind] selects which of the fragment's collectors runs.
 */
class TrackFragmentCollector(
    @JvmField val fragment: TrackFragment,
    continuation: Continuation2?,
    @JvmField val kind: Int
) : ContinuationBase(2, continuation), SuspendFunction2 {

    // Resume point of the coroutine: 0 before the first suspension, 1 after it.
    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance bound to completion that keeps fragment and kind and ignores value.
     * Any kind outside 0 to 3 becomes 4, so kind 7 becomes kind 4.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return when (kind) {
            0 -> TrackFragmentCollector(fragment, completion, 0)
            1 -> TrackFragmentCollector(fragment, completion, 1)
            2 -> TrackFragmentCollector(fragment, completion, 2)
            3 -> TrackFragmentCollector(fragment, completion, 3)
            else -> TrackFragmentCollector(fragment, completion, 4)
        }
    }

    /**
     * Casts the arguments to a scope and a continuation, then starts a fresh instance at label 0.
     * For kinds 0 and 3, whatever invokeSuspend returns is dropped, and the caller receives
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val coroutineScope = o as CoroutineScope
        val continuation = o1 as Continuation2
        return when (kind) {
            0, 3 -> {
                (create(coroutineScope, continuation) as TrackFragmentCollector).invokeSuspend(UnitValue.INSTANCE)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> (create(coroutineScope, continuation) as TrackFragmentCollector).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    /**
     * On label 0, each branch rethrows a failed result, sets label to 1, and then calls its
     * suspending operation, passing the marker back if it suspends. On resume with label 1, it
     * only rethrows a failure. Any other label logs an error and returns null.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val trackData = fragment.presenter.trackData
                    val renderer = TrackInfoRenderer(fragment, 0)
                    // Label is set before collect so that a resume after suspension goes to the
                    // label-1 path and does not start a second collection.
                    label = 1
                    val outcome = trackData.flow.collect(renderer, this)
                    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Collecting never completes normally.
                Errors.unreachable()
                return null
            }
            1 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // This instance has a null continuation and serves only as the block. Each
                    // time repeatOnLifecycle runs it, invoke and create produce a new instance
                    // with its own label.
                    val collector = TrackFragmentCollector(fragment, null, 0)
                    label = 1
                    // Starts the block whenever the view lifecycle reaches RESUMED and cancels it
                    // when the lifecycle falls below that state. The call returns only once the
                    // lifecycle is destroyed.
                    val outcome = RepeatOnLifecycleKt.repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED, collector, this)
                    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // This point is reached after repeatOnLifecycle completes, either directly or on
                // resume with label 1.
                return UnitValue.INSTANCE
            }
            2 -> {
                val state = label
                // The branch order is reversed here compared with the other kinds, but the paths
                // match: label 0 starts collecting and label 1 resumes.
                if (state == 0) {
                    ResultKt.throwOnFailure(result)
                    val mapFragment: MapFragment2 = fragment
                    // If there is no map container or no event source, the coroutine ends with
                    // Unit and collects nothing, and label stays 0.
                    val container = mapFragment.mapContainer ?: return UnitValue.INSTANCE
                    val events = (container as MapController).events ?: return UnitValue.INSTANCE
                    val handler = MapEventCollector(mapFragment, 0)
                    label = 1
                    val outcome = events.collect(handler, this)
                    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    if (state != 1) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                }
                // Collecting never completes normally.
                Errors.unreachable()
                return null
            }
            3 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val trackData = fragment.presenter.trackData
                    // The same as kind 0 except that the renderer is built with variant 1.
                    val renderer = TrackInfoRenderer(fragment, 1)
                    label = 1
                    val outcome = trackData.flow.collect(renderer, this)
                    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Collecting never completes normally.
                Errors.unreachable()
                return null
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val hostFragment: Fragment = fragment
                    val viewLifecycleOwner = hostFragment.viewLifecycleOwner
                    // The task is created for the host fragment with a null continuation and kind
                    // 4, and repeatOnLifecycle runs it as the repeated block.
                    val task = CoroutineTask(hostFragment, null, 4)
                    label = 1
                    // STARTED is reached before RESUMED, so this block runs over a wider part of
                    // the lifecycle than kind 1's block.
                    val outcome = RepeatOnLifecycleKt.repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, task, this)
                    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
