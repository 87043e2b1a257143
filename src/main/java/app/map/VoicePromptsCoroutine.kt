package app.map

import kotlinx.coroutines.withTimeoutOrNull
import android.app.Service
import i2.k0_2
import i2.o_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import ru.obtavia.app.services.VoicePromptsService

suspend fun clearMapAfterDelay(target: OsmMapView, delayMillis: Long): Any? {
    return withTimeoutOrNull(delayMillis) { DelayedRefreshRoutine(target, 2).invoke(this) }
}

suspend fun resumeHolderAfterDelay(holder: k0_2, delayMillis: Long) {
    // Two delays: everything but the last 8 ms, then the last 8 ms.
    delay(delayMillis - 8L)
    delay(8L)
    // Runs only if holder.c is non-null; the failure carries delayMillis.
    holder.c?.resumeWith(Result.failure(o_2(delayMillis)))
}

suspend fun awaitTargetDelay(target: p3.h_2, delayMillis: Long) {
    target.a.b(delayMillis)
}

suspend fun stopVoicePrompts(service: VoicePromptsService, delayMillis: Long) {
    delay(delayMillis)
    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    val tts = service.tts
    if (tts != null) {
        tts.stop()
        tts.shutdown()
        // Nulling the field makes a repeated call skip stop and shutdown.
        service.tts = null
    }
    service.voiceJob?.cancel(null)
    service.stopSelf()
}
suspend fun animateToValue(target: y.b_2, delayMillis: Long) {
    target.c(v1.a_2(delayMillis), w0.d0_2.d)
}
