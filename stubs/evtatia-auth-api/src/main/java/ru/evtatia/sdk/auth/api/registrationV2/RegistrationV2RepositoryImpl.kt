// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.registrationV2), which the tree
// does not hold. Only what app.network.ActionDispatcher 20-29 call: b, d, f, h and j, the error-body and
// processing-body mappings of the repository's five calls, each turning a body into a failed Result as two_fa's
// ToFailureMapper and kassa.payments.metrics.g_2 (21-24) do. The calls themselves are not rebuilt.
package ru.evtatia.sdk.auth.api.registrationV2

import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse
import ru.evtatia.sdk.core_api.ProcessApiResponseBody

class RegistrationV2RepositoryImpl {

    /** The two mappings every call has. */
    abstract class BodyMapping {
        /** An error body names rejected parameters, or else is a technical failure with the server's text. */
        fun a(body: ApiErrorBodyResponse): Result<Nothing> = Result.failure(body.toFailure())

        /** A processing body fails the call with ErrorProcessingRequest, carrying when to ask again. */
        fun a(body: ProcessApiResponseBody): Result<Nothing> =
            Result.failure(ErrorProcessingRequest(body.retryAfter).toFailure())
    }

    object b : BodyMapping()
    object d : BodyMapping()
    object f : BodyMapping()
    object h : BodyMapping()
    object j : BodyMapping()
}

private fun ApiErrorBodyResponse.toFailure(): Failure =
    if (!parameterNames.isNullOrEmpty()) IllegalParametersFailure(parameterNames)
    else TechnicalFailure(description)
