// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.core_api), which the tree does not hold.
// The error body an SDK server answers a failed call with. Written from its callers: two_fa's ToFailureMapper and
// app.network.ActionDispatcher (cases 20-28) pass it to the error mappings; the auth stand-in
// RegistrationV2RepositoryImpl reads description and parameterNames to choose the Failure.
package ru.evtatia.sdk.core_api

data class ApiErrorBodyResponse(
    /** The server's text for the error, or null. */
    val description: String? = null,
    /** The request parameters the server rejected, or null when the error is not about parameters. */
    val parameterNames: List<String>? = null,
)
