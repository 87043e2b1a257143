package forwarding

import kotlinx.coroutines.flow.FlowCollector

/** Passes each value on to [collector] unchanged; [mode] is the number its LaunchedFlow gave it. */
class ForwardingCollector(val collector: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
