/*
 * Extends the Apple view model with a suspending sign-in that first reads the `sub` claim from the
 * id token's payload and then sends the authorization code to the backend. On success, `isEnabled`
 * picks between posting an account union and saving the id token before submitting auth. Failures
 * are posted as auth events.
 */
package signin

import android.util.Base64
import app.log.Logger
import app.log.LoggerRegistry
import app.log.log
import app.log.setTag
import app.storage.saveAppleIdToken
import app.models.AuthorizationResponseResult
import app.models.Failure2 as Failure
import app.models.Success
import app.models.UnknownException
import org.json.JSONObject
import app.auth.request.AppleAuthRequestByCode
import ru.obtavia.domain.models.AuthType

suspend fun AppleAuthViewModel.signInWithApple(idToken: String, code: String) {
    // Any error in splitting, Base64 decoding or JSON parsing gives null after logging. For
    // example, a token with no dot fails on index 1, and a payload without `sub` fails in
    // `getString`.
    val sub = try {
        // The second dot-separated segment holds the token's JSON payload
        val payloadSegment = idToken.split(".")[1]
        val decodedBytes = Base64.decode(payloadSegment, Base64.URL_SAFE)
        val payloadJson = JSONObject(decodedBytes.toString(Charsets.UTF_8))
        payloadJson.getString("sub")
    } catch (e: Exception) {
        LoggerRegistry.rootLogger.setTag("AppleAuth")
        LoggerRegistry.rootLogger.log("Ошибка при разборе id_token $e")
        null
    }
    
    // Without a `sub`, the flow stops before any network call and posts a generic failure.
    if (sub == null) {
        postAuthEvent(Failure(UnknownException("")))
        return
    }
    
    val result = repository4.submitCredentials(AppleAuthRequestByCode(code, "android", fetchFirebaseToken()))
    result.let { unitResult ->
        if (unitResult is Success<*>) {
            val authResult = unitResult.value as AuthorizationResponseResult
            if (isEnabled) {
                postAccountUnion(authResult.accessToken, sub, AuthType.APPLE)
            } else {
                repository.dataSource.saveAppleIdToken(idToken)
                submitAuth(authResult, sub, AuthType.APPLE)
            }
        } else if (unitResult is Failure) {
            postAuthEvent(unitResult)
        } else {
            LoggerRegistry.rootLogger.error("Unexpected sign-in result")
        }
    }
}
