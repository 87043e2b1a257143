// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.login.model), which the tree does
// not hold. The first and the last step of a phone sign-in: the phone is asked for; the process has finished with an
// access token. The phone is asked for again, with the countries it may be of, when the account confirms its sign-ins
// with a second factor: the phone screen sends it, and the second factor confirms it.
package ru.evtatia.sdk.auth.api.login.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/**
 * The phone is asked for in the process [processId], which ends at [expireAt]: as the login (the first step, no
 * countries), or as the phone of one of [countryCallingCodes] that a second factor confirms.
 */
data class LoginProcessEnterPhone(
    val processId: String,
    val expireAt: OffsetDateTime,
    val countryCallingCodes: List<CountryCallingCode> = emptyList(),
) : LoginProcess

/** The process [processId] has finished: the account signed in, with [accessToken]. */
data class LoginProcessSuccess(val processId: String, val accessToken: String) : LoginProcess
