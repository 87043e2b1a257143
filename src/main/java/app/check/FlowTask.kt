/*
 * A Flow whose collect behaviour is chosen by state, with source read as whatever that state
 * expects. States 0, 5, 6, 7, 9 and 10 collect an upstream through a MappingCollector carrying a
 * per-state number; 1 emits list items; 2 emits source itself; 3 runs a builder block; 4 delegates
 * to another flow; 11 combines an array of flows; 8 and any other state use ss. Source is cast
 * only inside collect, so a source that does not fit its state fails with ClassCastException at
 * collection, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.check


import kotlinx.coroutines.flow.Flow as CacheSnapshot
import app.pipeline.CoroutineStep
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow as SchemeHolder

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.SafeCollector as ContextCheckingCollector


import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn


import app.ui3.LaunchedFlow

import kotlinx.coroutines.flow.Flow as j0_2
import app.spay.ss


import app.points2.SyncStepT


class FlowTask(
    val source: Any?,
    val state: Int,
) : CacheSnapshot<Any?> {
    /**
     * Wraps a builder block as state 3, so collecting runs it against a context-checking
     * collector.
     */
    constructor(reducer: suspend FlowCollector<Any?>.() -> Unit) : this(reducer, 3)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (state) {
            0 -> {
                val upstream = source as CoroutineStep
                upstream.collect(MappingCollector(collector, 0))
            }

            1 -> {
                // Items are emitted in list order; an empty list completes without emitting, and
                // null elements are emitted as they are.
                for (item in source as List<*>) {
                    collector.emit(item)
                }
            }

            2 -> {
                // Emits exactly one value, even when source is null.
                collector.emit(source)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val reducer = source as suspend FlowCollector<Any?>.() -> Unit
                // SafeCollector rejects emissions made from a different coroutine context, so a
                // block that emits inside withContext fails with IllegalStateException.
                val scope = ContextCheckingCollector(collector, coroutineContext)
                try {
                    scope.reducer()
                } finally {
                    // In finally so the collector's intercepted continuation is released even when
                    // the block throws or is cancelled.
                    scope.releaseIntercepted()
                }
            }

            4 -> {
                // Copies kotlinx's internal ChannelFlow.collect (a child scope that takes the flow's
                // channel); its public counterpart is the source's own collect.
                (source as CacheSnapshot<Any?>).collect(collector)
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
                val retries = source as j0_2<Any?>
                retries.collect(ss(collector, 1))
            }

            9 -> {
                // A StateFlow never completes, so this collect returns only through cancellation
                // or an exception.
                val holder = source as StateFlow<*>
                val mapper = MappingCollector(collector, 23)
                holder.collect(mapper)
            }

            10 -> {
                val retries = source as j0_2<Any?>
                retries.collect(MappingCollector(collector, 25))
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<CacheSnapshot<Any?>>

                // The combiner takes the caller's continuation before the flow array.
                // kotlinx's internal combineInternal; the public combine emits the latest values.
                collector.emitAll(kotlinx.coroutines.flow.combine(flows.asList()) { it })
            }

            else -> {
                (source as SchemeHolder<Any?>).collect(ss(collector, 29))
            }
        }
    }
}
