package ru.evtatia.sdk.two_fa

import ru.evtatia.sdk.two_fa.domain.SessionType

/**
 * The nav host's choice of confirmation (the entry's NavigateToConfirmation, a call's "another
 * way"): the session types still offered are taken in the server's order; the first is opened, and a
 * call carries the one after it as its way out.
 */
internal object TwoFaRoutes {

    /** Takes the next offered session type off [remaining], or null when none is left. */
    fun nextAvailableSession(remaining: MutableList<SessionType>): SessionType? = remaining.removeFirstOrNull()

    /** The route of [current]; a call offers [next] (or, with none after it, itself again) when it does not come. */
    fun navigateTo(current: SessionType, next: SessionType?): Route = when (current) {
        SessionType.SMS -> Route.SmsConfirm
        SessionType.EMAIL -> Route.EmailConfirm
        SessionType.PHONE_CALL -> Route.PhoneCall(next ?: current)
    }
}
