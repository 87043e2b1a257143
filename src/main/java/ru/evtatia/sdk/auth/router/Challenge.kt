package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable

/**
 * A second-factor check the two-factor route offers. Type names the ways the user may pass it, as the route's
 * fields tell of them: a code by phone, a code by e-mail, or the password.
 */
object Challenge {

    @Serializable
    enum class Type { PHONE, EMAIL, PASSWORD }
}
