/*
 * Runs Google sign-in through the Credential Manager and exchanges the resulting id token with the
 * backend. `authenticate` requests a credential up to twice, first with the option flag set and
 * then cleared. It turns platform exceptions into `Failure` events and a parsed
 * `GoogleIdTokenCredential` into `Success`. `handleGoogleCredential` takes such a credential and
 * sends its token with the Firebase token. Depending on `isSignUp`, it either requests account
 * union or saves the token and submits auth. `requestCredential` bridges the callback API into a
 * suspending call, and `parseCredentialResponse` checks the credential type.
 */
package signin

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.fragment.app.FragmentActivity
import androidx.credentials.CredentialManagerCallback
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.credentials.CredentialManager
import java.util.concurrent.Executor
import app.log.Logger
import app.log.LoggerRegistry
import app.log.log
import app.storage.saveRightSignUpTime
import app.models.AppEventBase
import app.models.AuthorizationResponseResult
import app.models.CredentialProviderException
import app.models.Cancel
import app.models.Failure2 as Failure
import app.models.NoCredentialException
import app.models.Success
import app.models.UnknownException
import app.auth.request.GoogleAuthRequestByToken
import app.network.ApiClient
import app.network.AuthRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.obtavia.domain.models.AuthType

/**
 * `isSignUp` chooses the branch in `handleGoogleCredential`, `apiClient` performs the token
 * exchange, and `authRepository` is passed on to the base class.
 */
class GoogleAuthManager(
    val isSignUp: Boolean,
    val apiClient: ApiClient,
    authRepository: AuthRepository,
) : BaseAuthViewModel(authRepository) {
    /**
     * Returns `Success` wrapping the credential or a `Failure`. A `GetCredentialException` never
     * escapes, because each attempt catches it.
     */
    suspend fun authenticate(context: FragmentActivity): AppEventBase {
        try {
            // First attempt: option flag set
            val getAuthorizedGoogleAccountsResponse =
                requestCredential(googleIdOption(true, context), context)
            return parseCredentialResponse(getAuthorizedGoogleAccountsResponse)
        } catch (e: GetCredentialException) {
            LoggerRegistry.rootLogger
                .log("SignIn result: message = ${e.message}, type = ${e.type}")
            if (e is GetCredentialProviderConfigurationException) {
                FirebaseCrashlytics.getInstance().recordException(e)

                return Failure(CredentialProviderException.INSTANCE)
            } else if (e is GetCredentialCancellationException) {
                FirebaseCrashlytics.getInstance().recordException(e)

                return Failure(Cancel.INSTANCE)
            }
        }

        // Reached only when the first request threw an exception other than the two handled above.
        try {
            // Otherwise retry with the option flag cleared
            val getAllGoogleAccountsResponse =
                requestCredential(googleIdOption(false, context), context)
            return parseCredentialResponse(getAllGoogleAccountsResponse)
        } catch (e: GetCredentialException) {
            LoggerRegistry.rootLogger
                .log("SignUp result: message = ${e.message}, type = ${e.type}")
            // Fully qualified to tell the platform exception apart from the app's
            // `NoCredentialException` model imported above.
            if (e is androidx.credentials.exceptions.NoCredentialException) {

                FirebaseCrashlytics.getInstance().recordException(e)

                return Failure(NoCredentialException.INSTANCE)
            }
        }
        // Any other error from the second attempt ends here as a generic failure.
        return Failure(UnknownException(""))
    }

    /**
     * Outcomes are not returned. They go to `postAccountUnion`, `submitAuth` or `postAuthEvent`,
     * with `credential.id` passed as the account identifier.
     */
    suspend fun handleGoogleCredential(credential: GoogleIdTokenCredential) {
        val token = credential.idToken

        val response =
            apiClient.refreshSession(
                GoogleAuthRequestByToken(
                    idToken = token,
                    system = "android",
                    firebaseToken = fetchFirebaseToken()
                )
            )

        when (response) {
            is Success<*> -> {
                // On sign-up only the access token is used. Otherwise the id token is saved first
                // and the whole authorization result is submitted.
                if (isSignUp) {
                    postAccountUnion(
                        (response.value as AuthorizationResponseResult).accessToken,
                        credential.id,
                        AuthType.GOOGLE
                    )
                } else {
                    repository.dataSource.saveRightSignUpTime(token)
                    submitAuth(response.value as AuthorizationResponseResult, credential.id, AuthType.GOOGLE)
                }
            }

            is Failure -> postAuthEvent(response)
            else -> LoggerRegistry.rootLogger.error("Unexpected sign-in result")
        }
    }

    /**
     * `onResult` resumes the suspension with the response. `onError` resumes it by throwing the
     * exception, which `authenticate` then catches.
     */
    private suspend fun requestCredential(
        googleIdOption: GetGoogleIdOption,
        context: Context
    ): GetCredentialResponse =
        suspendCancellableCoroutine { continuation ->
            val request = GetCredentialRequest(listOf(googleIdOption))
            val cancellationSignal = CancellationSignal()
            // Cancelling the coroutine also cancels the pending platform request through this
            // signal.
            continuation.invokeOnCancellation { cancellationSignal.cancel() }
            val callback = object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) = continuation.resume(result)
                override fun onError(e: GetCredentialException) = continuation.resumeWithException(e)
            }
            // Runs callbacks directly on whatever thread the Credential Manager invokes them from,
            // with no thread hop.
            val executor = Executor { it.run() }
            CredentialManager.create(context).let { provider ->
                provider.getCredentialAsync(
                    context = context,
                    request = request,
                    cancellationSignal = cancellationSignal,
                    executor = executor,
                    callback = callback
                )
            }
                ?: callback.onError(
                    GetCredentialProviderConfigurationException(
                        "getCredentialAsync no provider dependencies found - please ensure the desired " +
                            "provider dependencies are added"
                    )
                )
        }

    /**
     * Accepts only a `CustomCredential` of the Google id token type. Any other credential becomes
     * a generic `Failure` through `unexpectedCredentialError`.
     */
    private fun parseCredentialResponse(
        response: GetCredentialResponse
    ): AppEventBase {
        return when (val credential = response.credential) {
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val data = GoogleIdTokenCredential.createFrom(credential.data)
                        // An id without '@' is only reported to Crashlytics. The credential is
                        // still returned as `Success`.
                        if (!data.id.contains('@'))
                            FirebaseCrashlytics.getInstance()
                                .recordException(
                                    Exception("GoogleIdTokenCredential.id not contain email")
                                )
                        // The login analytics event fires only for a successfully parsed
                        // credential, before any backend exchange.
                        Success(data).also {
                            logLoginEvent()
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        // Malformed credential data is recorded and mapped to a generic failure
                        // instead of propagating.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        LoggerRegistry.rootLogger
                            .log("Received an invalid google id token response")
                        Failure(UnknownException(""))
                    }
                } else {
                    unexpectedCredentialError()

                    // Catch-all for unexpected custom credential type.
                }
            }

            else -> {
                unexpectedCredentialError()
            }
        }
    }

    /**
     * Shared by both non-Google branches, so every unexpected credential is recorded, logged and
     * reported alike.
     */
    private fun unexpectedCredentialError(): Failure {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("Unexpected type of credential"))
        LoggerRegistry.rootLogger.log("Unexpected type of credential")
        return Failure(UnknownException(""))
    }

    companion object {
        /**
         * Records a Firebase LOGIN event whose method parameter is "google".
         */
        private fun logLoginEvent() {
            Firebase.analytics.logEvent(
                FirebaseAnalytics.Event.LOGIN,
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.METHOD, "google")
                }
            )
        }
    }
}
