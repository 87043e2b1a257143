package app.pipeline

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector behind CoroutineStep kind 1: values are dropped while the block answers true; from
 * the first other answer on (the flag) every value goes downstream.
 */
class DispatchCallback(
    val flag: Ref.BooleanRef,
    val collector: FlowCollector<Any?>,
    val block: suspend (Any?) -> Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (flag.element) {
            collector.emit(value)
        } else if (block(value) != true) {
            flag.element = true
            collector.emit(value)
        }
    }
}
