// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// The failures a sign-in call ends with (a Result's exception; the auth screens route and map them), only those
// that the stand-in error mappings of RegistrationV2RepositoryImpl return, with the members the auth screens read:
// IllegalParametersFailure.parameterNames (login), FeatureFailure.error (login, phone, handleFailure),
// TechnicalFailure() (login), Failure.serializer() (qrAuth FailureNavType), ProcessError.toFailure().
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

@Serializable
sealed class Failure : Exception()

/** A fault of the server or of the call that the user can do nothing about. */
@Serializable
class TechnicalFailure(val description: String? = null) : Failure() {
    override val message: String? get() = description
}

/** The server rejected the named parameters of the request. */
@Serializable
data class IllegalParametersFailure(val parameterNames: List<String>? = null) : Failure()

/** A failure of the sign-in process itself, told by its ProcessError. */
@Serializable
data class FeatureFailure(val error: ProcessError) : Failure()

fun ProcessError.toFailure(): Failure = FeatureFailure(this)
