package observers

import app.spay.BnplPartsOrderBinding
import app.spay.BnplPartsOrderFragment
import app.spay.collectWhileStarted
import app.spay.formatAmount
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.sdk.domain.model.response.bnpl.ButtonBnpl

/**
 * An observer of a screen's state flow while the screen is started, by [kind] (the pay-in-parts
 * screen's): 8 the server's pay-in-parts offer as the header ([target] the binding), 29 the order's
 * sum as the total ([target] the screen).
 */
class FlowObserver(
    private val fragment: BnplPartsOrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val target: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        when (kind) {
            8 -> (target as BnplPartsOrderBinding).header.text = (value as ButtonBnpl?)?.header ?: ""
            29 -> {
                val binding = (target as BnplPartsOrderFragment).binding as BnplPartsOrderBinding? ?: return@collectWhileStarted
                binding.total.text = (value as Long?)?.formatAmount() ?: ""
            }
            else -> throw IllegalStateException("FlowObserver kind $kind is not in the build")
        }
    }
}
