/*
 * Runs one of two jobs for the subscription management fragment when invoked as a suspend
 * function. Index 0 feeds every state value to ActionDispatchLambda with id 21. Any other index
 * runs SubscriptionCollectors under repeatOnLifecycle, which cancels it when the view leaves
 * RESUMED and starts it again on return.
 */
package app.binding2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch3.ActionDispatchLambda
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.ui.fragments.settings.SubscriptionManagementFragment
import ru.fp.sdk.corext.SubscriptionCollectors
import settings.SubscriptionViewModel

// Collects the subscription screen's state; caseIndex selects which block runs
class SubscriptionFlowCollector(
    private val subscriptionFragment: SubscriptionManagementFragment,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(subscriptionFragment: SubscriptionManagementFragment, @Suppress("UNUSED_PARAMETER") completion: Any?, caseIndex: Int) : this(subscriptionFragment, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // This cast throws ClassCastException if viewModel is of another type.
                val viewModel = subscriptionFragment.viewModel as SubscriptionViewModel
                val flow = viewModel.state
                flow.collect(ActionDispatchLambda(subscriptionFragment, 21))
            }
            else -> {
                // Runs the block each time the view lifecycle reaches RESUMED
                subscriptionFragment.viewLifecycleOwner
                    .repeatOnLifecycle(Lifecycle.State.RESUMED) { SubscriptionCollectors(subscriptionFragment).invoke(this) }
            }
        }
    }
}
