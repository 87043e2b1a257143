// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.login.model), which the tree does
// not hold. The first and the last step of a phone sign-in: the phone is asked for; the process has finished with an
// access token.
package ru.evtatia.sdk.auth.api.login.model

import org.threeten.bp.OffsetDateTime

/** The phone is asked for in the process [processId], which ends at [expireAt]. */
data class LoginProcessEnterPhone(val processId: String, val expireAt: OffsetDateTime) : LoginProcess

/** The process [processId] has finished: the account signed in, with [accessToken]. */
data class LoginProcessSuccess(val processId: String, val accessToken: String) : LoginProcess
