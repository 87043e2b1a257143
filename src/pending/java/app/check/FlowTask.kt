package app.check

import factories.FlowArrayFactory

import app.pipeline.CacheSnapshot
import flows.ChannelSource
import app.pipeline.CoroutineStep
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.FlowCollector
import app.pipeline.SchemeHolder

import app.parse.Combiner
import flowsupport.ContextCheckingCollector

import jobs.ScopedJob

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import lambdas.ScopedCollectBlock

import app.ui3.LaunchedFlow

import app.spay.j0_2
import app.spay.ss

import starts.UndispatchedStart

import app.points2.SyncStepT

import transforms.CombineTransform

class FlowTask(
    val source: Any?,
    val state: Int,
) : CacheSnapshot {
    /**
     * A bare collector block is stored with state 3, so collect runs it against the caller's
     * collector.
     */
    constructor(reducer: suspend FlowCollector.() -> Unit) : this(reducer, 3)

    override suspend fun collect(collector: FlowCollector) {
        when (state) {
            0 -> {
                val upstream = source as CoroutineStep
                upstream.collect(MappingCollector(collector, 0))
            }

            1 -> {
                // Items are emitted in list order. An empty list emits nothing and completes
                // normally.
                for (item in source as List<*>) {
                    collector.emit(item)
                }
            }

            2 -> {
                // The source itself is emitted once as a single value, even when it is null.
                collector.emit(source)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val reducer = source as suspend FlowCollector.() -> Unit
                // The block's emissions go through a collector that checks them against the
                // calling coroutine's context.
                val scope = ContextCheckingCollector(collector, coroutineContext)
                try {
                    scope.reducer()
                } finally {
                    scope.releaseIntercepted()
                }
            }

            4 -> {
                val block = ScopedCollectBlock(source as ChannelSource, collector, null, 18)

                // Runs the block in a child scope of the caller, started undispatched.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = ScopedJob(continuation.context, continuation, 1)
                    // If the block finishes without suspending, its result is returned directly.
                    // Otherwise the caller suspends until the child scope completes.
                    UndispatchedStart.startOrReturn(scope, true, scope, block)
                }
            }

            5 -> {
                val upstream = source as CoroutineStep
                upstream.collect(MappingCollector(collector, 5))
            }

            6 -> {
                val repository = source as SyncStepT
                repository.collect(MappingCollector(collector, 8))
            }

            7 -> {
                val start = source as LaunchedFlow
                start.collect(MappingCollector(collector, 21))
            }

            8 -> {
                val retries = source as j0_2
                retries.a(ss(collector, 1))
            }

            9 -> {
                val holder = source as StateFlow<*>
                val mapper = MappingCollector(collector, 23)
                holder.collect(mapper)
            }

            10 -> {
                val retries = source as j0_2
                retries.a(MappingCollector(collector, 25))
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<CacheSnapshot>

                // The combiner takes the caller's continuation before the flow array.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    Combiner.combine(collector, FlowArrayFactory(flows, 6), CombineTransform(3, null, 2), continuation, flows)
                }
            }

            else -> {
                (source as SchemeHolder).collect(ss(collector, 29))
            }
        }
    }
}
