package app.pipeline

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class SharingStartedLambda(
    private val config: SharingTimeouts,
) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SharingCommand>, subscriberCount: Int) {
        val resetDelay = config.resetDelay
        // Any subscriber starts sharing at once, with no delay.
        if (subscriberCount > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(config.stopDelay)
        // With a zero or negative reset delay, STOP is skipped and the cache is reset right after
        // stopDelay.
        if (resetDelay > 0L) {
            collector.emit(SharingCommand.STOP)
            delay(resetDelay)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
