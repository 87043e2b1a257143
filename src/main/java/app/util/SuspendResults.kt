package app.util

import app.models.ApiResult
import app.models.Failure2
import app.models.Success

/** Like [mapSuccess], with a suspend [transform]: converts the value of a [Success]; a [Failure2] is passed on unchanged. */
suspend fun <T, R> ApiResult<T>.onResultSuspend(transform: suspend (T) -> R): ApiResult<R> = when (this) {
    is Success -> Success(transform(value))
    is Failure2 -> this
}
