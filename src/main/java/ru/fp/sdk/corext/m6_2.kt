package ru.fp.sdk.corext

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The fingerprint SDK's event collection, with the members the built code calls
 * (`app.tracking.TrackServiceJob.awaitIdle`): its state [P], idle ([jd_2]) until a collection is
 * started, and its (re)start [e].
 */
class m6_2 {
    val P: MutableStateFlow<Any> = MutableStateFlow(jd_2)

    /** A collection runs, started at [since] (wall-clock milliseconds). */
    data class Collecting(val since: Long)

    companion object {
        /**
         * Starts a collection on [target]: its state leaves idle. The call's form is the one with
         * default arguments (`e(target, false, 3)`: the mask marks the flag as defaulted).
         */
        @JvmStatic
        fun e(target: m6_2, keepCollected: Boolean, mask: Int) {
            target.P.value = Collecting(System.currentTimeMillis())
        }
    }
}

/** The idle state of [m6_2]: no collection runs. */
object jd_2
