/*
 * Wraps the comment calls on DapApi into result objects: posting a comment with an optional image,
 * calling deleteComment, fetching the caller's own comment, and listing a scheme's comments. Each
 * method follows the same path: it builds the bearer header, calls the API, and turns a successful
 * non-null body into Success. An HTTP error code and its message become a typed exception inside
 * Failure2, and any other exception is reported to Crashlytics and returned as UnknownException.
 * The result is then converted through mapSuccess with a numbered MultiActionLambda or, for the
 * own-comment fetch, by mapping the DTO directly.
 */
package app.network

import api.DapApi
import api.dto.CommentMyDto
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.mapper.toCommentMy
import app.models.AppEventBase
import app.models.ApiResult
import app.models.BadRequestException
import app.models.ConflictException
import app.models.DataIsNull
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import app.repository.Repository
import app.util.mapSuccess
import app.core2.MultiActionLambda
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * The repository holds only the api reference and no mutable state, so its methods can be called
 * in any order.
 */
class ApiRepository(private val api: DapApi) : Repository {
    suspend fun uploadImage(
        token: String,
        schemeId: String,
        position: Int,
        text: String?,
        image: File?,
        isAnon: Boolean
    ): AppEventBase {
        // A null image yields no part and the comment is posted with text only; when a file is
        // given, its part is always named "image.jpg" whatever the file is called.
        val requestImageFile = image?.asRequestBody("image/*".toMediaTypeOrNull())

        val IMAGE: MultipartBody.Part? =
            if (requestImageFile != null)
                MultipartBody.Part.createFormData(
                    "image", "image.jpg", requestImageFile
                )
            else null

        val result: ApiResult<Any> = try {
            // Position travels as form text, so 3 is sent as "3".
            val POSITION = position.toString().toRequestBody(MultipartBody.FORM)
            val TEXT = text?.toRequestBody(MultipartBody.FORM)
            // The anonymous flag is expressed by the part's presence: it is sent only when isAnon
            // is true and passed as null otherwise.
            val IS_ANON = if (isAnon) "".toRequestBody(MultipartBody.FORM) else null

            val response = api
                .postComment("Bearer $token", schemeId, POSITION, TEXT, IMAGE, IS_ANON)
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response with no body counts as a failure, DataIsNull, not as success.
                if (body != null) Success(body) else Failure2(DataIsNull)
            } else {
                // Error bodies carry the reason in a JSON "message" field
                val message = (try {
                    // A missing error body makes the chain yield null, while a body that is not
                    // JSON or lacks "message" throws JSONException; both cases end as an empty
                    // message.
                    response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
                } catch (e: JSONException) {
                    ""
                }) ?: ""
                Failure2(
                    when (response.code()) {
                        400 -> BadRequestException(message)
                        401 -> NeedAuthException(message)
                        403 -> ForbiddenException(message)
                        404 -> NotFoundException(message)
                        409 -> ConflictException(message)
                        else -> UnknownException(message)
                    }
                )
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation reach the caller instead of
            // being recorded and returned as a failure.
            if (e is CancellationException) throw e
            // Other exceptions, such as I/O errors during the call or while reading the error
            // body, are recorded and returned with their message, or an empty one when it is null.
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure2(UnknownException(e.message ?: ""))
        }

        // Each method passes its own number to MultiActionLambda: 23 here, 25 after deleteComment
        // and 24 after getSchemeComments.
        return result.mapSuccess(MultiActionLambda(23))
    }

    /**
     * Calls deleteComment for commentId with the bearer token and uses the same response handling
     * as uploadImage.
     */
    suspend fun requestAuthorized(token: String, commentId: String): AppEventBase {
        val result: ApiResult<Any> = try {
            val response = api
                .deleteComment("Bearer $token", commentId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) Success(body) else Failure2(DataIsNull)
            } else {
                val message = (try {
                    response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
                } catch (e: JSONException) {
                    ""
                }) ?: ""
                Failure2(
                    when (response.code()) {
                        400 -> BadRequestException(message)
                        401 -> NeedAuthException(message)
                        403 -> ForbiddenException(message)
                        404 -> NotFoundException(message)
                        409 -> ConflictException(message)
                        else -> UnknownException(message)
                    }
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure2(UnknownException(e.message ?: ""))
        }

        return result.mapSuccess(MultiActionLambda(25))
    }

    /**
     * Calls getOwnComment and, instead of mapSuccess, converts the body itself.
     */
    suspend fun requestAuthorizedMapped(token: String, commentId: String): AppEventBase {
        val result: ApiResult<Any> = try {
            val response = api
                .getOwnComment("Bearer $token", commentId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) Success(body) else Failure2(DataIsNull)
            } else {
                val message = (try {
                    response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
                } catch (e: JSONException) {
                    ""
                }) ?: ""
                Failure2(
                    when (response.code()) {
                        400 -> BadRequestException(message)
                        401 -> NeedAuthException(message)
                        403 -> ForbiddenException(message)
                        404 -> NotFoundException(message)
                        409 -> ConflictException(message)
                        else -> UnknownException(message)
                    }
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure2(UnknownException(e.message ?: ""))
        }

        return when (result) {
            is Success -> {
                // The cast expects the body to be a CommentMyDto; it runs outside the try, so a
                // mismatch throws to the caller rather than becoming Failure2.
                Success((result.data as CommentMyDto).toCommentMy())
            }
            is Failure2 -> {
                // Failures keep their original error and are rewrapped unchanged.
                Failure2(result.error)
            }
        }
    }

    suspend fun requestOptionalAuth(token: String?, id: String): AppEventBase {
        val result: ApiResult<Any> = try {
            // With a null token no header value is passed to getSchemeComments; otherwise the
            // prefix is added, so "abc" becomes "Bearer abc".
            val justTokenValue: String? = (if (token != null) "Bearer $token" else null)

            val response = api
                .getSchemeComments(justTokenValue, id)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) Success(body) else Failure2(DataIsNull)
            } else {
                val message = (try {
                    response.errorBody()?.string()?.let { JSONObject(it) }?.getString("message")
                } catch (e: JSONException) {
                    ""
                }) ?: ""
                Failure2(
                    when (response.code()) {
                        400 -> BadRequestException(message)
                        401 -> NeedAuthException(message)
                        403 -> ForbiddenException(message)
                        404 -> NotFoundException(message)
                        409 -> ConflictException(message)
                        else -> UnknownException(message)
                    }
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure2(UnknownException(e.message ?: ""))
        }

        return result.mapSuccess(MultiActionLambda(24))
    }
}
