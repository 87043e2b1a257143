// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// The errors of a sign-in process (routes carry them with ProcessError.serializer(); FeatureFailure wraps them).
// Only ErrorProcessingRequest, which the stand-in RegistrationV2RepositoryImpl returns for a processing body and
// LoginEnterInteractorImpl waits on by its retryAfter.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

@Serializable
sealed interface ProcessError

/** The server is still processing the request; ask again after retryAfter, when given. */
@Serializable
data class ErrorProcessingRequest(val retryAfter: Int? = null) : ProcessError
