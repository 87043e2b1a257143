/*
 * For a suspend API method Retrofit asks call adapters for Call<Result<T>>; the factory matches
 * that shape and wraps the call in ResultCall. ResultCall hands every outcome back as a successful
 * Response, so the caller gets a Result instead of an exception.
 */
package ru.evtatia.sdk.kassa.payments.api

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import ru.evtatia.sdk.kassa.payments.api.failures.FailureMapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the checkout's API methods return `Result<T>`: a success answer is the value, a failed answer
 * is what [failureMapper] makes of it, a failed connection is its exception.
 */
class ResultCallAdapterFactory(private val failureMapper: FailureMapper) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try other factories for return types that are not
        // Call<Result<…>>.
        if (getRawType(returnType) != Call::class.java) return null
        val result = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(result) != Result::class.java) return null
        // For Call<Result<TokensResponse>> this is TokensResponse, the type the Gson converter
        // parses the body into.
        val body = getParameterUpperBound(0, result as ParameterizedType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType() = body
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call, failureMapper)
        }
    }
}

private class ResultCall(private val call: Call<Any>, private val failureMapper: FailureMapper) : Call<Result<Any>> {
    override fun enqueue(callback: Callback<Result<Any>>) = call.enqueue(object : Callback<Any> {
        override fun onResponse(c: Call<Any>, response: Response<Any>) {
            val body = response.body()
            // A 2xx answer with an empty body, such as a 204, also goes through failureMapper.
            val result = if (response.isSuccessful && body != null) Result.success(body) else Result.failure(failureMapper.map(response))
            // Wrapping in Response.success makes Retrofit's suspend bridge return the Result
            // itself rather than throw an HttpException.
            callback.onResponse(this@ResultCall, Response.success(result))
        }

        // Connection errors, timeouts and parse failures arrive here and become Result.failure(t).
        override fun onFailure(c: Call<Any>, t: Throwable) =
            callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
    })

    /**
     * Only enqueue is used on the suspend path, so blocking execution is refused.
     */
    override fun execute(): Response<Result<Any>> = throw UnsupportedOperationException("suspend calls only")
    /**
     * Cloning wraps the cloned delegate so that the copy still maps its answers to a Result.
     */
    override fun clone(): Call<Result<Any>> = ResultCall(call.clone(), failureMapper)
    override fun isExecuted() = call.isExecuted
    override fun cancel() = call.cancel()
    override fun isCanceled() = call.isCanceled
    override fun request(): Request = call.request()
    override fun timeout(): Timeout = call.timeout()
}
