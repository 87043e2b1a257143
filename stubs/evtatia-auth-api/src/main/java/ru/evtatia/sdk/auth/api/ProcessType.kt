// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api), which the tree does not hold.
// The kind of server process a sign-in screen runs in, as the routes carry it and the screens pick texts by it.
package ru.evtatia.sdk.auth.api

import kotlinx.serialization.Serializable

@Serializable
enum class ProcessType {
    LOGIN,
    LOGIN_SBER,
    REGISTRATION,
    ENROLLMENT,
    PASSWORD_RECOVERY,
    CHANGE_EMAIL,
    CHANGE_PASSWORD,
    CHANGE_PHONE,
}
