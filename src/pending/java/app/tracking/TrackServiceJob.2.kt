package app.tracking

// Members of TrackServiceJob that name classes no file holds yet (ru.fp.sdk.corext m6_2/jd_2 and the
// shortened Compose names m3.l_2, x.u0_2, x.w0_2); they are joined into TrackServiceJob with those classes.

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import m3.l_2
import ru.fp.sdk.corext.jd_2
import ru.fp.sdk.corext.m6_2
import x.u0_2
import x.w0_2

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

    /** Анимирует [holder] к смещению [offset] со спецификацией из [owner]. */
    suspend fun animateOffset(
        holder: u0_2,
        offset: Long,
        owner: w0_2,
    ) {
        val animatable = holder.a
        val targetOffset = l_2(offset)
        val spec = owner.o
        val result = animatable.c(targetOffset, spec)

        @Suppress("UNUSED_VARIABLE")
        val endState = result.b
    }
}
