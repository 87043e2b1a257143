package app.spay

import app.models.MapLatLng
import app.network.SyncSource
import app.tracking.RunningState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import ru.obtavia.app.services.VoicePromptsService

/**
 * The voice prompts toward [destination] (formerly DispatchSuspendLambda kind 29): the running state
 * is broadcast first, then each fix of the location source is turned into a spoken prompt
 * (LocationVoicePrompt), the latest fix replacing one still being handled.
 */
class VoicePromptsJob(
    private val service: VoicePromptsService,
    private val destination: MapLatLng,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Sent before the source is read, so it goes out even if collecting fails.
        service.broadcastState(RunningState(destination))
        val source = (service.promptsDependency as Lazy<*>).value as SyncSource
        (source.createFlow() as Flow<Any?>).collectLatest(
            LocationVoicePrompt(destination, service)
        )
    }
}
