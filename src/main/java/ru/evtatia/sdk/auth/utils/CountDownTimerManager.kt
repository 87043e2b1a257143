package ru.evtatia.sdk.auth.utils

import android.os.CountDownTimer
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * Counts down to a deadline: onTick gets the milliseconds left about once a second, onFinish runs when the
 * deadline is reached. Composables make a new manager on each composition, so one timer runs per deadline:
 * asking again for a deadline whose timer runs only hands that timer the newest callbacks.
 */
class CountDownTimerManager(
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
) {

    /** Starts the countdown to [time] unless it has passed or its countdown already runs. */
    fun startTimerIfNeed(time: OffsetDateTime) {
        val running = timers[time]
        if (running != null) {
            running.onTick = onTick
            running.onFinish = onFinish
            return
        }
        val left = Duration.between(OffsetDateTime.now(), time).toMillis()
        if (left <= 0) return
        val timer = Running(onTick, onFinish)
        timers[time] = timer
        timer.timer = object : CountDownTimer(left, TICK_MS) {
            override fun onTick(millisUntilFinished: Long) = timer.onTick(millisUntilFinished)

            override fun onFinish() {
                timers.remove(time)
                timer.onFinish()
            }
        }.start()
    }

    private class Running(var onTick: (Long) -> Unit, var onFinish: () -> Unit) {
        var timer: CountDownTimer? = null
    }

    private companion object {
        const val TICK_MS = 1_000L
        val timers = HashMap<OffsetDateTime, Running>()
    }
}
