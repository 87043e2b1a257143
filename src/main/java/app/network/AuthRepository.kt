/*
 * Wraps the account, token and auth-method calls of DapApi into ApiResult values and keeps the
 * session (tokens, account JSON, profile, auth type, device token) in SecureTokenStorage. Every
 * network method goes through createResponse, which turns an HTTP response or a thrown exception
 * into Success or Failure2; some then pass that result to a follow-up handler built with this
 * repository. Writes go through dataSource.storage.edit with write lambdas, and reads use
 * readFirst or the first emission of the storage flow. refreshToken reads the stored refresh
 * token, calls the API and, only on Success, replaces both stored tokens before returning the new
 * access token.
 */
package app.network

import app.check.TransformedFlow
import androidx.datastore.preferences.core.edit
import app.actions.AuthTypeWriteLambda
import app.ui3.LaunchedFlow
import app.models.Account as Account2
import app.models.AccountForLinking
import app.models.ApiResult
import app.models.AuthorizationResponseResult
import app.models.BadRequestException
import app.models.ConflictException
import app.models.DataIsNull
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import app.datastore.DispatchLambda
import api.DapApi
import app.subscription.SubscriptionData
import api.dto.AccountChangeRequest
import api.dto.AccountForLinkingRequest
import api.dto.RefreshTokenResponseBody
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.builtins.nullable
import app.json.JsonFormat
import app.storage.PrefsWriteLambda
import app.storage.SecureTokenStorage
import app.storage.StringWriteLambda
import org.json.JSONException
import org.json.JSONObject
import kotlinx.serialization.json.Json
import retrofit2.Response
import app.util.mapSuccess as onResult
import app.util.onResultSuspend
import ru.obtavia.domain.models.AuthType
import kotlin.coroutines.EmptyCoroutineContext

class AuthRepository(
    val dataSource: SecureTokenStorage,
    val api: DapApi
) {
    val rememberMeFlow = dataSource.dataStore

    /**
     * T is reified so that the Unit check below can run at runtime and an empty successful body
     * can still succeed for Unit endpoints.
     */
    private suspend inline fun <reified T> createResponse(responseHandler: suspend () -> Response<T>): ApiResult<T> {
        try {
            val response = responseHandler()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return Success(body)
                }
                // An empty body only counts as success for endpoints that return nothing
                return if (Unit is T) Success(Unit as T) else Failure2(DataIsNull)
            }
            // The error body must be a JSON object with a "message" key; a non-JSON body or a
            // missing key throws JSONException and yields "", and a missing error body also ends
            // as "".
            val message = try {
                response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
            } catch (e: JSONException) {
                ""
            } ?: ""
            // Maps the status code to an exception type, e.g. 409 gives ConflictException(message)
            // and 500 falls to UnknownException(message).
            return Failure2(
                when (response.code()) {
                    400 -> BadRequestException(message)
                    401 -> NeedAuthException(message)
                    403 -> ForbiddenException(message)
                    404 -> NotFoundException(message)
                    409 -> ConflictException(message)
                    else -> UnknownException(message)
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being logged and
            // returned as a Failure2.
            throw e
        } catch (e: Exception) {
            // Any other exception thrown by the call is recorded in Crashlytics and returned as
            // UnknownException, with "" when the exception has no message.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure2(UnknownException(e.message ?: ""))
        }
    }

    /**
     * Sends the name and email with a Bearer header, then hands the ApiResult to onResultSuspend
     * with a DispatchLambda that holds this repository and the account.
     */
    suspend fun sendWithToken(token: String, account: Account2): Any {
        return createResponse {
            api.updateAccountInfo(
                accessToken = "Bearer $token",
                account = AccountChangeRequest(
                    name = account.name,
                    email = account.email
                )
            )
        }.onResultSuspend(DispatchLambda(this, account, null, 7))
    }

    suspend fun readSession(): String? {
        return dataSource.readFirst(SecureTokenStorage.ACCESS_TOKEN_KEY)
    }

    /** The signed-in user's access token (the session), null when nobody is signed in. */
    suspend fun getToken(): String? = readSession()

    /**
     * A missing key, a stored JSON null or a decode failure all end in a default Account2(), so
     * callers never get null.
     */
    suspend fun loadUser(): Account2 = dataSource.readFirst(SecureTokenStorage.ACCOUNT_KEY)?.let {
        try {
            Json(Json.Default, JsonFormat.lenient).decodeFromString(
                Account2.serializer().nullable, string = it
            )
        } catch (e: Exception) {
            // The failure is only printed to stdout; nothing is rethrown or recorded.
            println("Не удалось преобразовать json строку \"$it\" в объект. Ошибка: ${e.message}")
            null
        }
    } ?: Account2()

    /**
     * Fetches account info with the token and passes the result through onResult to an
     * ActionDispatcher that holds this repository.
     */
    suspend fun verifyToken(token: String): Any {
        return createResponse(responseHandler = {
            api.getAccountInfo(accessToken = "Bearer $token")
        }).onResult(ActionDispatcher(this, 1))
    }

    suspend fun getAuthType(): AuthType {
        // The stored value is an AuthType ordinal, written by linkAccount; an absent or
        // out-of-range value, e.g. 99, gives AuthType.NONE. Reordering the enum changes what
        // stored values mean.
        return (LaunchedFlow(dataSource.storage.data, 15).first() as Int?)?.let {
            AuthType.entries.getOrNull(it)
        } ?: AuthType.NONE
    }

    fun observeAuthType(): TransformedFlow {
        return TransformedFlow(LaunchedFlow(dataSource.storage.data, 16), 7)
    }

    /**
     * Calls the auth-methods endpoint with the token and passes the result to an ActionDispatcher
     * that holds this repository.
     */
    suspend fun revokeToken(token: String): Any {
        return createResponse(responseHandler = {
            api.getAuthMethods(accessToken = "Bearer $token")
        }).onResult(ActionDispatcher(this, 2))
    }

    fun currentUser(): SubscriptionData? {
        // runBlocking blocks the calling thread until UserDataLambda finishes, then casts its
        // result to SubscriptionData?.
        return runBlocking(EmptyCoroutineContext, UserDataLambda(this, null, 1)) as SubscriptionData?
    }

    /**
     * Unlike the other API methods, this one returns the raw ApiResult with no follow-up handler.
     */
    suspend fun updateUser(token: String, account: AccountForLinking): Any {
        return createResponse {
            api.linkAccount(
                token = "Bearer $token", account = AccountForLinkingRequest(
                    token = account.accessToken
                )
            )
        }
    }

    suspend fun saveUser(account: Account2) {
        // If strict encoding throws, an empty string is written in place of the account JSON.
        val value = try {
            Json(Json.Default, JsonFormat.strict).encodeToString(
                Account2.serializer(), account
            )
        } catch (e: Exception) {
            println("Не удалось преобразовать объект $account в json строку. Ошибка: ${e.message}")
            null
        } ?: ""
        dataSource.storage.edit(
            PrefsWriteLambda(
                dataSource, value, null, 1
            )
        )
    }

    /**
     * Each edit is a separate write, so if one throws, the values written before it stay stored.
     */
    suspend fun linkAccount(result: AuthorizationResponseResult, token: String, authType: AuthType) {
        dataSource.storage.edit(
            PrefsWriteLambda(
                dataSource,
                result.accessToken,
                null,
                0
            )
        )
        dataSource.storage.edit(
            PrefsWriteLambda(
                dataSource,
                result.refreshToken,
                null,
                4
            )
        )
        dataSource.storage.edit(
            StringWriteLambda(
                if (authType == AuthType.APPLE) result.id else token,
                0,
                null
            )
        )
        dataSource.storage.edit(
            PrefsWriteLambda(
                dataSource,
                token,
                null,
                5
            )
        )
        dataSource.storage.edit(
            PrefsWriteLambda(
                dataSource,
                result.id,
                null,
                7
            )
        )
        dataSource.storage.edit(
            AuthTypeWriteLambda(authType.ordinal, null)
        )
    }

    suspend fun saveProfile(subscription: SubscriptionData?) {
        dataSource.storage.edit(
            PrefsWriteLambda(
                subscription?.let {
                    // A null subscription or a failed encoding both pass null as the value to
                    // write.
                    try {
                        Json(Json.Default, JsonFormat.strict).encodeToString(
                            SubscriptionData.serializer(), it
                        )
                    } catch (e: Exception) {
                        println("Не удалось преобразовать объект $it в json строку. Ошибка: ${e.message}")
                        null
                    }
                }, dataSource, null, 6
            )
        )
    }

    suspend fun refreshToken(): String? {
        val refreshToken = dataSource.readFirst(SecureTokenStorage.REFRESH_TOKEN_KEY)
            ?: return null

        // A missing or blank refresh token returns null without any network call.
        if (refreshToken.isBlank()) {
            return null
        }

        val result = createResponse {
            api.refreshToken(RefreshTokenResponseBody(token = refreshToken))
        }

        // On any Failure2 the stored tokens are left as they were and the caller gets null.
        if (result is Success) {
            val result = result.value

            val newAccessToken = result.accessToken
            // The new access token is written before the new refresh token, each in its own edit.
            dataSource.storage.edit(PrefsWriteLambda(dataSource, newAccessToken, null, 0))

            val newRefreshToken = result.refreshToken
            dataSource.storage.edit(PrefsWriteLambda(dataSource, newRefreshToken, null, 4))

            return newAccessToken
        }
        return null
    }

    suspend fun saveDeviceToken(token: String?) {
        // The token is passed through as given, including null.
        dataSource.storage.edit(
            PrefsWriteLambda(
                token, dataSource, null, 8
            )
        )
    }

    fun setRememberMe(remember: Boolean) {
        // Sets the value directly without suspending, unlike the other writes, which go through
        // storage.edit.
        dataSource.internalDataStore.value = remember
    }
}
