package app.tracking

// The member of TrackServiceJob that names fingerprint-SDK classes no file holds yet (ru.fp.sdk.corext
// m6_2, jd_2); it is joined into TrackServiceJob with those classes (animateOffset stands there already).

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import ru.fp.sdk.corext.jd_2
import ru.fp.sdk.corext.m6_2

class TrackServiceJob {
    /**
     * После паузы [timeoutMs] и проверки, что [scope] ещё активен, перезапускает [target],
     * если его состояние — [jd_2].
     */
    suspend fun awaitIdle(
        scope: CoroutineScope,
        timeoutMs: Long,
        target: m6_2,
    ) {
        delay(timeoutMs)
        // If scope was cancelled during the pause, this throws, so target is not restarted.
        scope.ensureActive()
        // The state is read after the pause, so a change made during the delay is taken into
        // account.
        val isIdleState = target.P.value is jd_2
        if (isIdleState) {
            m6_2.e(target, false, 3)
        }
    }
}
