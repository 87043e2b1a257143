package app.network

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback that resumes [continuation] with the response, or with the failure. A call that
 * fails after the waiting coroutine was cancelled resumes nothing.
 */
class ContinuationCallback(private val continuation: CancellableContinuation<Response>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response) { response.close() }
    }

    override fun onFailure(call: Call, e: IOException) {
        if (!continuation.isCancelled) continuation.resumeWithException(e)
    }
}
