// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.login), which the tree does not
// hold. A phone sign-in on the sign-in service: start a process, send the identifier (a code goes to the account's phone), confirm the code
// (the process finishes with an access token) or ask for a new code. Each call gives the process's next step or
// fails with a Failure.
package ru.evtatia.sdk.auth.api.login

import org.json.JSONObject
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterPhone
import ru.evtatia.sdk.auth.api.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.api.model.TechnicalFailure

class LoginRepository(private val client: AuthApiClient) {

    suspend fun start(): Result<LoginProcess> = client.post("auth/v1/login").mapCatching(::step)

    /** The next step; an error the process gives is an error response, other failures fail the call. */
    suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse> =
        client.post("auth/v1/login/$processId/identifier", JSONObject().put("value", request.value)).fold(
            onSuccess = { runCatching { LoginEnterIdentifierSuccessResponse(step(it)) } },
            onFailure = { failure ->
                if (failure is FeatureFailure) Result.success(LoginEnterIdentifierErrorResponse(failure.error))
                else Result.failure(failure)
            },
        )

    suspend fun confirmPhone(processId: String, code: String): Result<LoginProcess> =
        client.post("auth/v1/login/$processId/confirm", JSONObject().put("code", code)).mapCatching(::step)

    suspend fun resendCode(processId: String): Result<LoginProcess> =
        client.post("auth/v1/login/$processId/resend").mapCatching(::step)

    internal fun step(body: JSONObject): LoginProcess = when (body.optString("step")) {
        "ENTER_PHONE" -> LoginProcessEnterPhone(
            body.getString("processId"),
            OffsetDateTime.parse(body.getString("expireAt")),
            body.optJSONArray("countryCallingCodes")?.let { codes ->
                List(codes.length()) { codes.getJSONObject(it) }
                    .map { CountryCallingCode(it.getString("phonePrefix"), it.getString("countryCode"), it.getString("title")) }
            }.orEmpty(),
        )
        "CONFIRM_PHONE" -> LoginProcessConfirmPhone(
            body.getString("phone"),
            body.getString("processId"),
            body.getInt("secretLength"),
            OffsetDateTime.parse(body.getString("expireAt")),
            OffsetDateTime.parse(body.getString("nextResendFrom")),
        )
        "SUCCESS" -> LoginProcessSuccess(body.getString("processId"), body.getString("accessToken"))
        else -> throw TechnicalFailure("unknown step ${body.optString("step")}")
    }
}
