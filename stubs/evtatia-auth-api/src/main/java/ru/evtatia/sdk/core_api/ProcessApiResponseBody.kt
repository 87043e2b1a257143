// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.core_api), which the tree does not hold.
// The body an SDK server answers with while it is still processing a request. Only retryAfter, which its callers
// read: kassa.payments.metrics.g_2 (cases 21-24) and the auth stand-in RegistrationV2RepositoryImpl turn it into
// a processing failure that carries it.
package ru.evtatia.sdk.core_api

data class ProcessApiResponseBody(
    /** When to ask again, or null when the server gives no time. */
    val retryAfter: Int? = null,
)
