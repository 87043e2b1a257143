// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api), which the tree does not hold.
// The calls to the sign-in service (setting account_base_url; stubs/account/server.py stands in for it): a JSON body
// out, a JSON body back; an error body {"error": ...} becomes the Failure its code tells, no answer a
// NetworkConnectionFailure. Used by the login, account and sign-in repositories.
package ru.evtatia.sdk.auth.api

import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorInvalidSecret
import ru.evtatia.sdk.auth.api.model.ErrorAttemptsExceeded
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.model.toFailure

class AuthApiClient(baseUrl: String, private val http: OkHttpClient = OkHttpClient()) {
    private val base = baseUrl.trimEnd('/')

    /** POSTs [body] to [path]; the answer's body, or the failure it tells. */
    suspend fun post(path: String, body: JSONObject = JSONObject(), accessToken: String? = null): Result<JSONObject> =
        call(path, accessToken) { post(body.toString().toRequestBody(JSON)) }

    /** GETs [path]; the answer's body, or the failure it tells. */
    suspend fun get(path: String, accessToken: String? = null): Result<JSONObject> = call(path, accessToken) { get() }

    private suspend fun call(path: String, token: String?, method: Request.Builder.() -> Request.Builder) =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url("$base/$path").method()
            if (token != null) request.header("Authorization", "Bearer $token")
            try {
                http.newCall(request.build()).execute().use { response ->
                    val json = JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" })
                    if (response.isSuccessful) Result.success(json) else Result.failure(failure(json))
                }
            } catch (e: IOException) {
                Result.failure(NetworkConnectionFailure(e.message))
            }
        }

    private fun failure(body: JSONObject) = when (body.optString("error")) {
        "ACCOUNT_NOT_FOUND" -> ErrorAccountNotFound.toFailure()
        "INVALID_SECRET" -> ErrorInvalidSecret(body.optInt("attemptsLeft")).toFailure()
        "ATTEMPTS_EXCEEDED" -> ErrorAttemptsExceeded.toFailure()
        "TOO_FREQUENTLY" -> ErrorTooFrequentlyResend(
            Date(OffsetDateTime.parse(body.getString("nextResendFrom")).toInstant().toEpochMilli())
        ).toFailure()
        "PROCESS_EXPIRED" -> RegistrationProcessError.ProcessExpired.toFailure()
        "RULES_VIOLATION" -> RulesViolationFailure(body.optString("error"))
        else -> TechnicalFailure(body.optString("error"))
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
