package app.binding

import kotlinx.coroutines.flow.FlowCollector

/** The collector behind CoroutineStep's map case: each value goes downstream as block(value). */
class BindingDispatcher(
    val collector: FlowCollector<Any?>,
    val block: suspend (Any?) -> Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(block(value))
    }
}
