/*
 * Holds two suspend helpers: one runs a map refresh under a timeout, the other stops the voice
 * prompts service after a delay.
 */
package app.map

import kotlinx.coroutines.withTimeoutOrNull
import android.app.Service
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import ru.obtavia.app.services.VoicePromptsService

suspend fun clearMapAfterDelay(target: OsmMapView, delayMillis: Long): Any? {
    // Returns null if the refresh outlasts delayMillis, since withTimeoutOrNull then cancels it.
    return withTimeoutOrNull(delayMillis) { DelayedRefreshRoutine(target, 2).invoke(this) }
}

suspend fun stopVoicePrompts(service: VoicePromptsService, delayMillis: Long) {
    delay(delayMillis)
    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    val tts = service.tts
    if (tts != null) {
        tts.stop()
        tts.shutdown()
        service.tts = null
    }
    service.voiceJob?.cancel(null)
    service.stopSelf()
}
