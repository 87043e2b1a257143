/*
 * Maps selector to an action code, then runs a PaymentFlowCoroutine over the flow while the owner
 * is at least STARTED.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui3.LaunchedFlow

class LifecycleStartedLambda(
    private val selector: Int,
    private val lifecycleOwner: HelpersFragment,
    private val flow: LaunchedFlow,
    private val receiver: HelpersFragment
) {

    suspend fun invoke() {
        // For example, selector 1 gives action 3, and any value other than 0, 1 or 2 gives 1.
        val action = when (selector) {
            0 -> 2
            1 -> 3
            2 -> 0
            else -> 1
        }
        
        val state = Lifecycle.State.STARTED
        val block = PaymentFlowCoroutine(flow, null, receiver, action)
        
        lifecycleOwner.repeatOnLifecycle(state, block)
    }
}
