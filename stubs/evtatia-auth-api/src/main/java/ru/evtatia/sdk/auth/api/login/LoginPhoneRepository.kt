// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.login), which the tree does not
// hold. The phone step of a sign-in on the sign-in service (stubs/account): the phone identifies the account, and
// the answer is the next step of LoginRepository, or, for an account that confirms its sign-ins with a second
// factor, the two-factor process to pass first (a Require2faPhone step, confirmed in the two_fa screens). Once it
// has passed, afterSecondFactor finishes the process.
package ru.evtatia.sdk.auth.api.login

import org.json.JSONObject
import ru.evtatia.sdk.auth.api.AuthApiClient
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

class LoginPhoneRepository(private val client: AuthApiClient, private val login: LoginRepository) {

    /** A LoginProcess, or a RegistrationProcess.Require2faPhone; a refusal fails the call. */
    suspend fun enterPhone(processId: String, phone: String): Result<Any> =
        client.post("auth/v1/login/$processId/identifier", JSONObject().put("value", phone)).mapCatching { body ->
            if (body.optString("step") == "REQUIRE_2FA_PHONE") RegistrationProcess.Require2faPhone(body.getString("authProcessId"))
            else login.step(body)
        }

    suspend fun afterSecondFactor(processId: String): Result<LoginProcess> =
        client.post("auth/v1/login/$processId/second-factor").mapCatching(login::step)
}
