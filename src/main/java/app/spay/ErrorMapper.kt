package app.spay

import java.io.IOException
import retrofit2.HttpException
import spay.sdk.domain.model.response.ErrorEntity

/**
 * Maps a pay-server call that failed without an error body of the server's own: a lost connection
 * is NoInternet, an HTTP refusal an ApiError with its status, anything else Unknown.
 */
class ErrorMapper {
    companion object {
        @JvmStatic
        fun fromResponse(error: Throwable): ErrorEntity =
            when (error) {
                is IOException -> ErrorEntity.NoInternet
                is HttpException -> ErrorEntity.ApiError(error.code(), null, error.message(), null)
                else -> ErrorEntity.Unknown
            }
    }
}
