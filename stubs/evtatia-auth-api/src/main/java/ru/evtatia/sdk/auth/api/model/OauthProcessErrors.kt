// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// The error of a sign-in through an outside service (VK, Sber, ESIA) whose account no account of the service here is
// linked to: the not-found screen (OauthNotFoundScreen) shows the service and the phone or e-mail it gave.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/** No account is linked to the [service] account that has [phone] or [email]. */
@Serializable
data class ErrorOauthAccountNotConnected(
    val service: OauthServiceProvider,
    val phone: String? = null,
    val email: String? = null,
) : ProcessError
