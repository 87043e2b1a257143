package app.models

/**
 * Outcome of a server or storage call: [Success] carries the value, [Failure2] the error.
 * Both are [AppEventBase]s, so they travel where results are passed as events.
 */
sealed class ApiResult<out T> : AppEventBase()

data class Success<out T>(@JvmField val value: T) : ApiResult<T>() {
    /** The same value; some callers read it under this name. */
    val data: T get() = value

    /** The same value, as the store's collector reads it. */
    val result: T get() = value
}

data class Failure2(@JvmField val error: AppException) : ApiResult<Nothing>()
