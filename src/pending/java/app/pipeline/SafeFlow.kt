/*
 * Wraps an upstream flow so that each collect gets a fresh holder set to Sentinels.NONE and a
 * mode-0 GuardedCollector, which drops consecutive equal values within that collection.
 */
package app.pipeline

import flowinternal.Sentinels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class SafeFlow<T>(private val upstream: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val lastValue = Ref.ObjectRef<Any?>()
        lastValue.element = Sentinels.NONE
        upstream.collect(GuardedCollector(this, lastValue, collector as FlowCollector<Any?>))
    }
}
