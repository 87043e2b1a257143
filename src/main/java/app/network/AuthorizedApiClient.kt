/*
 * Calls the server's order, purchase and scheme endpoints with a bearer token and turns each reply
 * into an ApiResult. authorize and sendRequest share one path. The call and its toResult
 * conversion sit inside one try, so any thrown exception is sent to Crashlytics and becomes an
 * UnknownException. HTTP errors become typed exceptions through errorFor. findScheme instead
 * returns null on any failure.
 */
package app.network

import api.DapApi
import api.dto.InvoiceStatusResponseResult
import api.dto.PurchaseTokenResponseBody
import api.dto.RemoteScheme
import app.core2.MultiActionLambda
import app.models.AppEventBase
import app.models.ApiResult
import app.models.AppException
import app.models.BadRequestException
import app.models.ConflictException
import app.models.DataIsNull
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import app.util.mapSuccess

class AuthorizedApiClient(private val api: DapApi) {
    suspend fun authorize(token: String, orderId: String): AppEventBase {
        val result = try {
            // toResult runs inside the try, so an IOException while reading the error body also
            // lands in the catch below.
            api.checkOrder("Bearer $token", orderId).toResult()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure2(error = UnknownException(e.message ?: ""))
        }

        return when (result) {
            is Success -> {
                val data = result.value as InvoiceStatusResponseResult
                // Only the status "create" gives Success(true); any other status gives
                // Success(false).
                Success(data.status == "create")
            }
            is Failure2 -> Failure2(result.error)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Failures are handled the same way as in authorize before the result goes to
     * mapSuccess.
     */
    suspend fun sendRequest(token: String, schemeId: String, paymentToken: String): Any? {
        return (
            try {
                api.purchaseScheme("Bearer $token", schemeId, PurchaseTokenResponseBody(paymentToken)).toResult()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Failure2(error = UnknownException(e.message ?: ""))
            }
        ).mapSuccess(MultiActionLambda(this))
    }

    /** The server's current entry of the scheme [schemeId] (its name and prices); null where it has none or can't be reached. */
    suspend fun findScheme(token: String?, schemeId: String): RemoteScheme? = try {
        // A null token passes null instead of a "Bearer" string. The first scheme with a matching
        // id is returned.
        api.getSchemes(token?.let { "Bearer $it" }).body()?.firstOrNull { it.id == schemeId }
    } catch (e: Exception) {
        null
    }

    private fun <T : Any> Response<T>.toResult(): ApiResult<T> {
        if (raw().isSuccessful) {
            // A 2xx reply with no body is a failure (DataIsNull), not an empty success.
            return body()?.let { Success(it) } ?: Failure2(DataIsNull)
        }

        val msg = try {
            // A missing error body, a body that isn't JSON or one without a "message" key all
            // leave the message empty.
            errorBody()?.string()?.let { JSONObject(it) }?.getString("message") ?: ""
        } catch (_: JSONException) {
            ""
        }

        return Failure2(error = errorFor(raw().code, msg))
    }

    private fun errorFor(code: Int, message: String): AppException {
        // Codes outside the five listed, for example 500 or 422, fall to UnknownException with the
        // same message.
        return when (code) {
            400 -> BadRequestException(message)
            401 -> NeedAuthException(message)
            403 -> ForbiddenException(message)
            404 -> NotFoundException(message)
            409 -> ConflictException(message)
            else -> UnknownException(message)
        }
    }
}
