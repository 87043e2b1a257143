/*
 * Serializable destinations of the QR authorization flow, so each can be passed as a typed
 * navigation route.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.model.Failure

@Serializable
sealed interface QrAuthRoute {
    @Serializable
    data object AuthSuccess : QrAuthRoute

    @Serializable
    data class AuthInfo(val processId: String) : QrAuthRoute

    /**
     * The failure defaults to null, so this route can be built without a cause.
     */
    @Serializable
    data class AuthFailure(val failure: Failure? = null) : QrAuthRoute
}
