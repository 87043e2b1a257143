package ru.evtatia.sdk.two_fa.repository

import kotlinx.serialization.json.Json
import retrofit2.Response
import ru.evtatia.sdk.two_fa.api.CheckSessionRequest
import ru.evtatia.sdk.two_fa.api.Class2faApi
import ru.evtatia.sdk.two_fa.api.ErrorBody
import ru.evtatia.sdk.two_fa.api.StartSessionRequest
import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.AuthSession
import ru.evtatia.sdk.two_fa.domain.SessionCheck
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.InvalidTokenFailure
import ru.evtatia.sdk.two_fa.exception.ProcessingRequestFailure
import ru.evtatia.sdk.two_fa.exception.execute
import java.time.OffsetDateTime

/**
 * The two-factor calls over [authApi]: answers become domain values, error answers become
 * failures ([toFailure]), and a thrown I/O error a lost connection (execute's resolver).
 */
class AuthenticatorRepositoryImpl(val authApi: Class2faApi) : AuthenticatorRepository {

    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun getAuthContext(processId: String): Result<AuthContext> = execute {
        authApi.authContextAuthProcessIdGet(processId).fold { body ->
            // Types this SDK does not know are not offered.
            val known = body.availableSessionTypes.mapNotNull { name -> SessionType.entries.find { it.name == name } }
            AuthContext(body.processId, known)
        }
    }

    override suspend fun startAuthSession(processId: String, type: SessionType): Result<AuthSession> = execute {
        authApi.authSessionAuthProcessIdPost(processId, StartSessionRequest(type.name)).fold { body ->
            AuthSession(body.codeLength, body.attemptsLeft, body.nextSessionFrom?.let(OffsetDateTime::parse))
        }
    }

    override suspend fun checkAuthSession(processId: String, code: String): Result<SessionCheck> = execute {
        val response = authApi.authSessionAuthProcessIdCheckPost(processId, CheckSessionRequest(code))
        if (response.isSuccessful) return@execute Result.success(SessionCheck.Confirmed)
        val error = errorBody(response)
        // A wrong code is an answer of the session, not a failure: the screen tells the tries left.
        if (error.error == WRONG_CODE && error.attemptsLeft != null) Result.success(SessionCheck.WrongCode(error.attemptsLeft))
        else Result.failure(toFailure(response.code(), error))
    }

    /** The failure an error answer stands for: an unknown or expired token, or the server's refusal with its text. */
    fun toFailure(code: Int, body: ErrorBody): Failure = when {
        code == 401 -> InvalidTokenFailure
        else -> ProcessingRequestFailure(body.description ?: body.error, body.retryAfter)
    }

    private fun <T, R> Response<T>.fold(map: (T) -> R): Result<R> {
        val body = body()
        return if (isSuccessful && body != null) Result.success(map(body))
        else Result.failure(toFailure(code(), errorBody(this)))
    }

    private fun errorBody(response: Response<*>): ErrorBody =
        runCatching { json.decodeFromString(ErrorBody.serializer(), response.errorBody()!!.string()) }
            .getOrElse { ErrorBody(error = "HTTP_${response.code()}") }

    private companion object {
        const val WRONG_CODE = "INVALID_SECRET"
    }
}
