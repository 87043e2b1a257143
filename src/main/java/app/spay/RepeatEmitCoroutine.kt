/*
 * Flow producer body that emits null into the collector twice and then returns.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector

class RepeatEmitCoroutine : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        repeat(2) {
            collector.emit(null)
        }
    }
}
