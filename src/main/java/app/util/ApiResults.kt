package app.util

import app.models.ApiResult
import app.models.Failure2
import app.models.Success

/** Converts the value of a [Success]; a [Failure2] is passed on unchanged. */
inline fun <T, R> ApiResult<T>.mapSuccess(transform: (T) -> R): ApiResult<R> = when (this) {
    is Success -> Success(transform(value))
    is Failure2 -> this
}

/** The value of a [Success], or null for a failure. */
fun <T> ApiResult<T>.getOrNull(): T? = (this as? Success)?.value
