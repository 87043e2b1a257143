/*
 * Collects the order screen's flow while the screen is started, and for kind 1 sends a close
 * action to the view model's router on each emission, ignoring the emitted value.
 */
package collectors

import app.spay.CloseAction
import app.spay.OrderFragment
import app.spay.collectWhileStarted
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The order screen's collector by [kind]: 1 the order cancelled closes the sheet. */
class CollectTask(
    private val fragment: OrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") screen: OrderFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any other kind still collects but does nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, _ ->
        if (kind == 1) fragment.viewModel.router.dispatch(CloseAction.INSTANCE)
    }
}
