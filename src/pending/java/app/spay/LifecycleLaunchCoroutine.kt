/*
 * Builds the flow with forActivity(activity, mode) for a RedirectActivity. Collection is cancelled
 * below STARTED, rebuilt on each restart, and suspends until the owner is destroyed.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui3.LaunchedFlow
import kotlinx.coroutines.flow.collect
import spay.sdk.RedirectActivity

class LifecycleLaunchCoroutine(
    private val lifecycleOwner: RedirectActivity,
    private val flow: LaunchedFlow,
    private val activity: RedirectActivity,
    private val mode: Int
) {
    suspend fun invokeSuspend() {
        // Collect the flow only when the lifecycleOwner is STARTED
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.forActivity(activity, mode).collect()
        }
    }
}
