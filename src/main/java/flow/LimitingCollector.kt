@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * The collector of take([count]): passes values on and counts them in [counter]; the value that
 * reaches [count] is passed on last, then the collection is ended with an abort carrying [marker].
 */
class LimitingCollector(
    val counter: Ref.IntRef,
    val collector: FlowCollector<Any?>,
    val marker: Any,
    val count: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (++counter.element < count) {
            collector.emit(value)
        } else {
            collector.emit(value)
            throw AbortFlowException(marker)
        }
    }
}
