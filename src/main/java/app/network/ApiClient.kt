/*
 * Turns each authentication, account and push-token call on the injected DapApi into an IResult,
 * so callers branch on Success or Failure instead of on HTTP details. After any token check, every
 * method takes the same path: it awaits the Retrofit Response and wraps a 2xx body in Success.
 * Otherwise it reads the JSON "message" field of the error body and picks a Failure type from the
 * status code. Methods returning an auth model treat an empty 2xx body as Failure(DataIsNull),
 * while the Unit methods treat it as Success(Unit). The class holds no state besides the service,
 * so its methods need no call order.
 */
package app.network

import api.DapApi
import app.models.AuthorizationResponseResult as AuthResponse
import api.dto.FirebaseTokenBody
import app.auth.request.AccountDeleteRequest
import app.auth.request.AppleAuthRequestByCode
import app.auth.request.GoogleAuthRequestByCode
import app.auth.request.GoogleAuthRequestByToken
import app.auth.request.PhoneAuthRequest
import app.auth.request.PhoneCodeRequest
import app.models.BadRequestException
import app.models.ConflictException
import app.models.DataIsNull
import app.models.Failure2 as Failure
import app.models.ForbiddenException
import app.models.GoogleAuthResponse
import app.models.ApiResult as IResult
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Wraps DapApi calls so that each one returns an IResult. Exceptions other than coroutine
 * cancellation are caught, reported and returned as Failure, never thrown to the caller.
 */
class ApiClient @Inject constructor(
    val service: DapApi
) {
    /**
     * Calls service.authByApple. A 2xx response whose body is null gives Failure(DataIsNull)
     * rather than a Success holding null, so a Success from here always carries an AuthResponse.
     */
    suspend fun submitCredentials(request: AppleAuthRequestByCode): IResult<AuthResponse> {
        try {
            val apiResponse = service.authByApple(request)
            return if (apiResponse.isSuccessful) {
                if (apiResponse.body() != null) {
                    // The !! cannot throw here, because it is only reached after the null check on
                    // the line above.
                    Success(apiResponse.body()!!)
                } else {
                    Failure(DataIsNull)
                }
            } else {
                // Starts empty so that a missing error body, a body that is not JSON, or JSON
                // without a "message" key all produce an exception carrying "".
                var err = ""
                try {
                    // A null errorBody() makes the chain yield null, and the elvis then falls back
                    // to "". JSONObject throws JSONException on text that is not a JSON object,
                    // and getString throws it when "message" is absent. An IOException while
                    // reading the body is not caught here and goes to the outer handler instead,
                    // which turns it into UnknownException whatever the status was.
                    err = apiResponse.errorBody()?.string()?.let {
                        JSONObject(it).getString("message")
                    } ?: ""
                } catch (ex: JSONException) {
                    // unparseable error body: message stays empty
                }
                // Only these five statuses get their own type, and any other non-2xx code, such as
                // 500 or 502, becomes UnknownException. Example: status 409 with body
                // {"message":"taken"} gives Failure(ConflictException("taken")), while 502 with an
                // HTML body gives Failure(UnknownException("")).
                val error = when (apiResponse.code()) {
                    400 -> BadRequestException(err)
                    401 -> NeedAuthException(err)
                    403 -> ForbiddenException(err)
                    404 -> NotFoundException(err)
                    409 -> ConflictException(err)
                    else -> UnknownException(err)
                }
                Failure(error)
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working. If it were wrapped as a Failure,
            // the caller's cancelled coroutine would carry on with a result instead of stopping.
            if (e is CancellationException) throw e
            // Only exceptions thrown by the call or while reading the body reach Crashlytics. HTTP
            // error statuses are returned above as Failure without being recorded.
            FirebaseCrashlytics.getInstance().recordException(e)
            // An exception whose message is null yields UnknownException("").
            return Failure(UnknownException(e.message.orEmpty()))
        }
    }

    /**
     * Calls service.authByGoogleWeb and returns a GoogleAuthResponse rather than the AuthResponse
     * model used by the other auth methods. The null-body and status handling match
     * submitCredentials.
     */
    suspend fun registerUser(request: GoogleAuthRequestByCode): IResult<GoogleAuthResponse> {
        try {
            val apiResponse = service.authByGoogleWeb(request)
            return if (apiResponse.isSuccessful) {
                if (apiResponse.body() != null) {
                    Success(apiResponse.body()!!)
                } else {
                    Failure(DataIsNull)
                }
            } else {
                var err = ""
                try {
                    err = apiResponse.errorBody()?.string()?.let {
                        JSONObject(it).getString("message")
                    } ?: ""
                } catch (ex: JSONException) {
                    // unparseable error body: message stays empty
                }
                val error = when (apiResponse.code()) {
                    400 -> BadRequestException(err)
                    401 -> NeedAuthException(err)
                    403 -> ForbiddenException(err)
                    404 -> NotFoundException(err)
                    409 -> ConflictException(err)
                    else -> UnknownException(err)
                }
                Failure(error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure(UnknownException(e.message.orEmpty()))
        }
    }

    /**
     * Calls service.authByGoogle with a token-based request and returns AuthResponse under the
     * same rules as submitCredentials: a null body gives DataIsNull and error statuses are mapped
     * to typed Failures.
     */
    suspend fun refreshSession(request: GoogleAuthRequestByToken): IResult<AuthResponse> {
        try {
            val apiResponse = service.authByGoogle(request)
            return if (apiResponse.isSuccessful) {
                if (apiResponse.body() != null) {
                    Success(apiResponse.body()!!)
                } else {
                    Failure(DataIsNull)
                }
            } else {
                var err = ""
                try {
                    err = apiResponse.errorBody()?.string()?.let {
                        JSONObject(it).getString("message")
                    } ?: ""
                } catch (ex: JSONException) {
                    // unparseable error body: message stays empty
                }
                val error = when (apiResponse.code()) {
                    400 -> BadRequestException(err)
                    401 -> NeedAuthException(err)
                    403 -> ForbiddenException(err)
                    404 -> NotFoundException(err)
                    409 -> ConflictException(err)
                    else -> UnknownException(err)
                }
                Failure(error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure(UnknownException(e.message.orEmpty()))
        }
    }

    /**
     * Calls service.authByPhone. The declared result allows a null AuthResponse, but the check
     * below still turns a null body into Failure(DataIsNull), so a Success returned here holds a
     * non-null value.
     */
    suspend fun fetchProfile(request: PhoneAuthRequest): IResult<AuthResponse?> {
        try {
            val apiResponse: Response<AuthResponse?> = service.authByPhone(request)
            return if (apiResponse.isSuccessful) {
                if (apiResponse.body() != null) {
                    // No !! is needed because the result type is nullable. The null check above is
                    // what ensures a value is present.
                    Success(apiResponse.body())
                } else {
                    Failure(DataIsNull)
                }
            } else {
                var err = ""
                try {
                    err = apiResponse.errorBody()?.string()?.let {
                        JSONObject(it).getString("message")
                    } ?: ""
                } catch (ex: JSONException) {
                    // unparseable error body: message stays empty
                }
                val error = when (apiResponse.code()) {
                    400 -> BadRequestException(err)
                    401 -> NeedAuthException(err)
                    403 -> ForbiddenException(err)
                    404 -> NotFoundException(err)
                    409 -> ConflictException(err)
                    else -> UnknownException(err)
                }
                Failure(error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure(UnknownException(e.message.orEmpty()))
        }
    }

    /**
     * Calls service.removeUser with the token sent as "Bearer <token>". A null, empty or
     * whitespace-only token such as "  " short-circuits to Failure(NeedAuthException("")) without
     * any network call. That is the same Failure type a server 401 produces, so callers handle
     * both cases alike.
     */
    suspend fun updateWithToken(token: String?, request: AccountDeleteRequest): IResult<Unit> {
        try {
            return if (token != null && !token.isBlank()) {
                val response = service.removeUser("Bearer $token", request)
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        Success(response.body()!!)
                    } else {
                        // A 2xx response with no body, such as a 204, counts as success here,
                        // unlike in the auth methods above.
                        Success(Unit)
                    }
                } else {
                    var err = ""
                    try {
                        err = response.errorBody()?.string()?.let {
                            JSONObject(it).getString("message")
                        } ?: ""
                    } catch (e: JSONException) {
                        // unparseable error body: message stays empty
                    }
                    val error = when (response.code()) {
                        400 -> BadRequestException(err)
                        401 -> NeedAuthException(err)
                        403 -> ForbiddenException(err)
                        404 -> NotFoundException(err)
                        409 -> ConflictException(err)
                        else -> UnknownException(err)
                    }
                    Failure(error)
                }
            } else Failure(error = NeedAuthException(""))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure(UnknownException(e.message.orEmpty()))
        }
    }

    /**
     * Calls service.sendAuthCode with a PhoneCodeRequest. Success needs only a 2xx status, and an
     * empty body is accepted as Success(Unit).
     */
    suspend fun deleteAccount(request: PhoneCodeRequest): IResult<Unit> {
        try {
            val response = service.sendAuthCode(request)
            if (response.isSuccessful) {
                if (response.body() != null) {
                    return Success(response.body()!!)
                } else {
                    return Success(Unit)
                }
            } else {
                var err = ""
                try {
                    err = response.errorBody()?.string()?.let {
                        JSONObject(it).getString("message")
                    } ?: ""
                } catch (e: JSONException) {
                    // unparseable error body: message stays empty
                }
                val error = when (response.code()) {
                    400 -> BadRequestException(err)
                    401 -> NeedAuthException(err)
                    403 -> ForbiddenException(err)
                    404 -> NotFoundException(err)
                    409 -> ConflictException(err)
                    else -> UnknownException(err)
                }
                // Each branch of this method returns directly instead of yielding an
                // if-expression, but the result for every status matches the other methods.
                return Failure(error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure(UnknownException(e.message.orEmpty()))
        }
    }

    /**
     * Calls service.logout. Unlike updateWithToken, a null token is not rejected: it is passed on
     * as a null argument, so this method always makes the request.
     */
    suspend fun fetchWithToken(token: String?): IResult<Unit> {
        try {
            // A blank but non-null token is not filtered here. For example, "" becomes "Bearer "
            // and is still sent.
            val finalAuth = token?.let { "Bearer $it" }
            val response = service.logout(finalAuth)
            if (response.isSuccessful) {
                if (response.body() != null) {
                    return Success(response.body()!!)
                } else {
                    return Success(Unit)
                }
            } else {
                var err = ""
                try {
                    err = response.errorBody()?.string()?.let {
                        JSONObject(it).getString("message")
                    } ?: ""
                } catch (e: JSONException) {
                    // Resetting to "" gives the same outcome as the other methods, where a parse
                    // failure simply leaves the default in place.
                    err = ""
                }
                val error = when (response.code()) {
                    400 -> BadRequestException(err)
                    401 -> NeedAuthException(err)
                    403 -> ForbiddenException(err)
                    404 -> NotFoundException(err)
                    409 -> ConflictException(err)
                    else -> UnknownException(err)
                }
                return Failure(error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure(UnknownException(e.message.orEmpty()))
        }

    }

    /**
     * Calls service.updateFirebaseToken, sending fcmToken inside a FirebaseTokenBody and token as
     * "Bearer <token>". Both parameters are non-null types but are not checked for blank values,
     * so an empty token still reaches the server.
     */
    suspend fun uploadWithToken(token: String, fcmToken: String): IResult<Unit> {
        try {
            val response = service.updateFirebaseToken("Bearer $token", FirebaseTokenBody(fcmToken))
            return if (response.isSuccessful) {
                if (response.body() != null) {
                    // A 2xx response is always a Success here, whether or not it has a body. Only
                    // non-2xx statuses and thrown exceptions produce Failure.
                    Success(response.body()!!)
                } else {
                    Success(Unit)
                }

            } else {
                var err = ""
                try {
                    err = response.errorBody()?.string()?.let {
                        JSONObject(it).getString("message")
                    } ?: ""
                } catch (e: JSONException) {
                    // unparseable error body: message stays empty
                }
                val error = when (response.code()) {
                    400 -> BadRequestException(err)
                    401 -> NeedAuthException(err)
                    403 -> ForbiddenException(err)
                    404 -> NotFoundException(err)
                    409 -> ConflictException(err)
                    else -> UnknownException(err)
                }
                Failure(error)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            return Failure(UnknownException(e.message.orEmpty()))
        }
    }

}
