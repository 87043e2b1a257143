/*
 * Wraps three news requests on DapApi into result objects. Each fetch awaits one Retrofit response
 * and turns a 2xx status with a body into Success. Bad request, not found, conflict, unauthorized
 * and forbidden each map to their own exception type, and any other status maps to
 * UnknownException; each carries the "message" field of the error body. The three methods have the
 * same shape. They differ only in the request they send and in how much of the message parsing the
 * JSONException guard covers.
 */
package app.network

import api.DapApi
import retrofit2.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.models.BadRequestException
import app.models.ConflictException
import app.models.DataIsNull
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_CONFLICT
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.util.concurrent.CancellationException
import org.json.JSONException
import org.json.JSONObject

/**
 * Every fetch returns either Success holding the body or Failure2 holding an exception object. No
 * Exception escapes, because the outer catch turns it into a Failure2, except coroutine
 * cancellation, which is rethrown.
 */
internal class RemoteRepository(val api: DapApi) {
    /**
     * Requests news with both arguments null. The return type is Any?, so callers must check for
     * Success or Failure2 themselves.
     */
    suspend fun fetchResult(): Any? {
        return try {
            val response: Response<*> = api.getNews(null, null)
            // isSuccessful on the raw OkHttp response means a code in 200..299. A success with no
            // body, such as a 204, becomes Failure2(DataIsNull) rather than Success(null).
            if (response.raw().isSuccessful) response.body()?.let {
                Success(it)
            } ?: Failure2(DataIsNull)
            else
                Failure2(
                    when (response.raw().code) {
                        // Here the try wraps the whole chain, so invalid JSON and a missing
                        // "message" key both throw JSONException and give an empty message. A null
                        // error body also gives an empty message, through the elvis. Example: a
                        // 400 with the body {"message":"bad id"} gives BadRequestException("bad
                        // id"), while a plain-text body gives BadRequestException("").
                        HTTP_BAD_REQUEST -> BadRequestException(
                            try {
                                (response.errorBody()?.string()?.let { JSONObject(it) })?.getString("message")
                                    ?: ""
                            } catch (ex: JSONException) {
                                ""
                            }
                        )
                        // The same parse as the branch above. Each branch reads the error body
                        // only once, which matters because string() consumes it.
                        HTTP_NOT_FOUND -> NotFoundException(
                            try {
                                (response.errorBody()?.string()?.let { JSONObject(it) })?.getString("message")
                                    ?: ""
                            } catch (ex: JSONException) {
                                ""
                            }
                        )
                        HTTP_CONFLICT -> ConflictException(
                            try {
                                (response.errorBody()?.string()?.let { JSONObject(it) })?.getString("message")
                                    ?: ""
                            } catch (ex: JSONException) {
                                ""
                            }
                        )
                        // A 401 status maps to NeedAuthException.
                        HTTP_UNAUTHORIZED -> NeedAuthException(
                            try {
                                (response.errorBody()?.string()?.let { JSONObject(it) })?.getString("message")
                                    ?: ""
                            } catch (ex: JSONException) {
                                ""
                            }
                        )
                        HTTP_FORBIDDEN -> ForbiddenException(
                            try {
                                (response.errorBody()?.string()?.let { JSONObject(it) })?.getString("message")
                                    ?: ""
                            } catch (ex: JSONException) {
                                ""
                            }
                        )
                        else -> UnknownException(
                            try {
                                (response.errorBody()?.string()?.let { JSONObject(it) })?.getString("message")
                                    ?: ""
                            } catch (ex: JSONException) {
                                ""
                            }
                        )
                    }
                )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating. Without this, the generic
            // catch below would swallow it, report it and return a failure.
            throw e
        } catch (e: Exception) {
            // Any other thrown exception is recorded as non-fatal and turned into
            // UnknownException, with a null message becoming empty. This includes an IOException
            // from the call itself or from reading the error body.
            FirebaseCrashlytics.getInstance().recordException(e)
            // This failure carries the thrown exception's message, not a message from the error
            // body.
            Failure2(UnknownException(e.message ?: ""))
        }
    }
    /**
     * The same flow as fetchResult, but it requests news with the arguments 0 and 1.
     */
    suspend fun fetchResultWithDefault(): Any? {
        return try {
            val response: Response<*> = api.getNews(0,1)
            if (response.raw().isSuccessful) response.body()?.let {
                Success(it)
            } ?: Failure2(DataIsNull)
            else
                Failure2(
                    when (response.raw().code) {
                        // Here the try covers only the parse. A null error body skips let and gets
                        // an empty message through the outer elvis. An IOException from string()
                        // still falls to the outer catch and becomes UnknownException instead of
                        // the status-specific type.
                        HTTP_BAD_REQUEST -> BadRequestException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    // getString throws JSONException when the key is absent, so
                                    // {"error":"x"} gives an empty message, just as malformed JSON
                                    // does.
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        HTTP_UNAUTHORIZED -> NeedAuthException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        HTTP_FORBIDDEN -> ForbiddenException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        // The branch order differs from fetchResult but changes nothing, since
                        // each status constant matches at most one branch.
                        HTTP_NOT_FOUND -> NotFoundException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        HTTP_CONFLICT -> ConflictException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        else -> UnknownException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                    }
                )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure2(UnknownException(e.message ?: ""))
        }
    }
    /**
     * Fetches by key and passes the key through unchecked. For an empty or unknown key, the result
     * depends entirely on which status code the server returns.
     */
    suspend fun fetchByKey(key: String): Any? {
        return try {
            val response: Response<*> = api.getNewsById(key)
            // A 2xx body is wrapped as it is. Its type is whatever getNewsById declares, hidden
            // here behind Response<*>.
            if (response.raw().isSuccessful) response.body()?.let {
                Success(it)
            } ?: Failure2(DataIsNull)
            else
                Failure2(
                    when (response.raw().code) {
                        // The error mapping and message parsing match fetchResultWithDefault
                        // exactly.
                        HTTP_BAD_REQUEST -> BadRequestException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        HTTP_UNAUTHORIZED -> NeedAuthException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        HTTP_FORBIDDEN -> ForbiddenException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        HTTP_NOT_FOUND -> NotFoundException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        HTTP_CONFLICT -> ConflictException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                        else -> UnknownException(
                            (response.errorBody()?.string()?.let {
                                try {
                                    JSONObject(it).getString("message")
                                } catch (ex: JSONException) {
                                    ""
                                }
                            }) ?: ""
                        )
                    }
                )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure2(UnknownException(e.message ?: ""))
        }
    }
}
