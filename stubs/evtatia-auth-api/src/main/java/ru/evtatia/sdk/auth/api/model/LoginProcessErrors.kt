// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// Errors of a code confirmation: the code was wrong ([attemptsLeft] tries left), or no tries are left.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorInvalidSecret(val attemptsLeft: Int) : ProcessError

@Serializable
data object ErrorAttemptsExceeded : ProcessError
