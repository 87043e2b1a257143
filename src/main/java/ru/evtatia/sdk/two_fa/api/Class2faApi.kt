package ru.evtatia.sdk.two_fa.api

import kotlinx.serialization.Serializable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The two-factor server's API (the account server, at the config's host): the context of a process
 * (the session types it may be confirmed with), starting a session of a type (the server sends the
 * code) and checking a code. Failed calls answer with an [ErrorBody].
 */
interface Class2faApi {

    @GET("auth/context/{authProcessId}")
    suspend fun authContextAuthProcessIdGet(@Path("authProcessId") authProcessId: String): Response<AuthContextResponse>

    @POST("auth/session/{authProcessId}")
    suspend fun authSessionAuthProcessIdPost(
        @Path("authProcessId") authProcessId: String,
        @Body request: StartSessionRequest,
    ): Response<AuthSessionResponse>

    @POST("auth/session/{authProcessId}/check")
    suspend fun authSessionAuthProcessIdCheckPost(
        @Path("authProcessId") authProcessId: String,
        @Body request: CheckSessionRequest,
    ): Response<CheckSessionResponse>
}

@Serializable
data class AuthContextResponse(val processId: String, val availableSessionTypes: List<String>)

@Serializable
data class StartSessionRequest(val sessionType: String)

/** A started session; nextSessionFrom is an ISO-8601 time. */
@Serializable
data class AuthSessionResponse(val sessionType: String, val codeLength: Int, val attemptsLeft: Int, val nextSessionFrom: String? = null)

@Serializable
data class CheckSessionRequest(val secret: String)

@Serializable
data class CheckSessionResponse(val status: String)

/** The body of a failed call: the error's code, its text, the tries left (a wrong code) or when to ask again. */
@Serializable
data class ErrorBody(
    val error: String = "",
    val description: String? = null,
    val attemptsLeft: Int? = null,
    val retryAfter: Int? = null,
)
