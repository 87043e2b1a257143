/*
 * Turns a subscriber count into sharing commands: any subscriber triggers START at once. Zero
 * subscribers waits stopDelay, then emits STOP and waits resetDelay if resetDelay is positive, and
 * finally emits STOP_AND_RESET_REPLAY_CACHE.
 */
package app.pipeline

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SharingStartedLambda(
    private val config: SharingTimeouts,
) : suspend (FlowCollector<ShareCommand>, Int) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ShareCommand>, subscriberCount: Int) {
        val resetDelay = config.resetDelay
        if (subscriberCount > 0) {
            collector.emit(ShareCommand.START)
            return
        }
        delay(config.stopDelay)
        // With resetDelay 0, only the reset command follows stopDelay.
        if (resetDelay > 0L) {
            collector.emit(ShareCommand.STOP)
            delay(resetDelay)
        }
        collector.emit(ShareCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
