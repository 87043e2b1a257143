/*
 * Runs one of two suspend paths chosen by mode. Mode 0 repeats a SuspendBody while the OtpFragment
 * is at least STARTED. Any other mode passes a SuspendRouter to repository.a.
 */
package app.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.pipeline.SuspendRouter
import app.pipeline.m1_2

class ContextSuspendLambda(
    private val mode: Int,
    private val repository: m1_2,
    private val api: SpayApi,
    private val scope: OtpFragment,
    private val context: Context
) {

    suspend fun invoke() {
        if (mode == 0) {
            val lifecycleScope = scope
            val state = Lifecycle.State.STARTED
            val body = SuspendBody(repository, null, api, context, 9)
            // Suspends until the lifecycle is destroyed. The body restarts each time the lifecycle
            // reaches STARTED and is cancelled when it drops below.
            lifecycleScope.repeatOnLifecycle(state, body)
        } else {
            val router = SuspendRouter(api, scope, context, 5)
            repository.a(router)
        }
    }
}
