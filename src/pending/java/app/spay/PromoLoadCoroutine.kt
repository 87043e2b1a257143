/*
 * Coroutine body that collects the flow into a ShowScreenEventBase bound to the given fragment.
 * slashN picks the code passed to it: 0 gives 2, 1 gives 0, and any other value gives 1.
 */
package app.spay

import flowadapters.FlowAdapter
import kotlinx.coroutines.CoroutineScope

class PromoLoadCoroutine(
    val flow: FlowAdapter,
    val viewModel: AgreementFragment,
    val slashN: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (slashN) {
            0 -> flow.collect(ShowScreenEventBase(viewModel, 2))
            1 -> flow.collect(ShowScreenEventBase(viewModel, 0))
            else -> flow.collect(ShowScreenEventBase(viewModel, 1))
        }
    }
}
