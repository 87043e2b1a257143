package loadable

import app.models.ApiResult
import app.models.Success

/** The loaded value of a result, or null when it is not a success. */
fun <T> ApiResult<T>?.dataOrNull(): T? = (this as? Success<T>)?.value
