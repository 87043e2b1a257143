/*
 * Wraps an upstream flow and, depending on kind, either runs block before forwarding upstream or
 * collects upstream through a wrapper collector built around block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pipeline

import app.binding.BindingDispatcher
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class CoroutineStep(
    val upstream: Flow<Any?>,
    val block: suspend (Any?) -> Any?,
    val kind: Int,
) : Flow<Any?> {

    constructor(upstream: Flow<Any?>, block: suspend (Any?) -> Any?) : this(upstream, block, 0)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // Önce blok güvenli toplayıcı üzerinde çalışır, ardından kaynak akış toplanır.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    block(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                // A new flag is made for each collect call, so separate collections never share
                // it.
                val flag = Ref.BooleanRef()
                val callbackDispatcher = DispatchCallback(flag, collector, block)
                upstream.collect(callbackDispatcher)
            }
            else -> {
                val transformer = BindingDispatcher(collector, block)
                upstream.collect(transformer)
            }
        }
    }
}
