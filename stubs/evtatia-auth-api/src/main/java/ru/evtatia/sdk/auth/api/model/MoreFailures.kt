// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// Failures the auth screens tell apart (by type only): NetworkConnectionFailure (qrAuth info: no connection, shown as
// an error to retry), RulesViolationFailure (qrAuth failure screen: the process broke the server's rules, e.g. timed
// out), SocialAccountAuthFailure (loading screen: signing in with an outside account failed).
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/** The call could not reach the server. */
@Serializable
data class NetworkConnectionFailure(val error: String? = null) : Failure()

/** The server refused the process for breaking its rules (the QR screen says it timed out). */
@Serializable
data class RulesViolationFailure(val description: String? = null) : Failure()

/** Signing in with an outside account failed. */
@Serializable
data class SocialAccountAuthFailure(val description: String? = null) : Failure()
