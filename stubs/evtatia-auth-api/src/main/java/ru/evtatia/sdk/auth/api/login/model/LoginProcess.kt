// Stand-in for the sign-in SDK's missing server-API layer, which the tree does not hold.
// The steps of a sign-in as the server gives them after the login is entered; the router maps each to a screen.
// Only the members the login and loading screens read: the phone of a phone confirmation, the login of an email
// confirmation, and the outside service of an OAuth code step.
package ru.evtatia.sdk.auth.api.login.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

interface LoginProcess : Process

/**
 * A code of [secretLength] digits is sent to [phone] for the process [processId], which ends at [expireAt]; a new
 * code may be asked for from [nextResendFrom].
 */
data class LoginProcessConfirmPhone(
    val phone: String,
    val processId: String = "",
    val secretLength: Int = 6,
    val expireAt: OffsetDateTime? = null,
    val nextResendFrom: OffsetDateTime? = null,
) : LoginProcess

/** A code is sent to the email [value]. */
data class LoginProcessConfirmEmail(val value: String) : LoginProcess

/** The account's password is asked for. */
class LoginProcessEnterPassword : LoginProcess

/** Sign in at [oauthService] with [oauthCodeParameters], then send its code (serializable: the loading screen saves it). */
data class LoginProcessEnterOauthCode(
    val oauthService: OauthServiceProvider,
    val oauthCodeParameters: OauthCodeParameters?,
) : LoginProcess, java.io.Serializable
