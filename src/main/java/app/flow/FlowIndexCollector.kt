package app.flow

import app.utils.ChannelSender
import kotlinx.coroutines.flow.FlowCollector

/** Sends each value of flow number [index] to [channel] as IndexedValue(index, value). */
class FlowIndexCollector(private val channel: ChannelSender, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
    }
}
