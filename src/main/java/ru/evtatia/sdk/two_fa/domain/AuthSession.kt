package ru.evtatia.sdk.two_fa.domain

import java.time.OffsetDateTime

/**
 * A started confirmation session of a two-factor process, as the confirm screens' states keep it:
 * how many characters its code has, how many tries are left to enter it, and from when a new
 * session (a resent code) may be asked for (the screens' resend timer counts down to it).
 */
data class AuthSession(
    val codeLength: Int,
    val attemptsLeft: Int,
    val nextSessionFrom: OffsetDateTime? = null,
) {
    /** Whether a new session may be started at [now]. */
    fun canRestart(now: OffsetDateTime = OffsetDateTime.now()): Boolean =
        nextSessionFrom == null || !now.isBefore(nextSessionFrom)
}

/** What checking a code in a session ends in. */
sealed interface SessionCheck {
    /** The code was right: the process is confirmed. */
    data object Confirmed : SessionCheck

    /** The code was wrong; [attemptsLeft] tries are left in the session. */
    data class WrongCode(val attemptsLeft: Int) : SessionCheck
}
