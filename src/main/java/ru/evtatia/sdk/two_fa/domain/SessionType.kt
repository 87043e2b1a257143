package ru.evtatia.sdk.two_fa.domain

import kotlinx.serialization.Serializable

/**
 * A way of confirming the second factor, as the server offers them for a process (the context's
 * available session options, in the server's order of preference) and as the routes carry them:
 * a code sent by SMS, a code sent by e-mail, or the last digits of the number of an incoming call.
 */
@Serializable
enum class SessionType {
    SMS,
    EMAIL,
    PHONE_CALL,
}
