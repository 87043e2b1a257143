package collectors

import app.spay.BnplPartsOrderBinding
import app.spay.BnplPartsOrderFragment
import app.spay.PaymentUtils
import app.spay.collectWhileStarted
import app.spay.resolveText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * A collector of a screen's flow into its views while the screen is started, by [kind]. 22: the
 * card the pay-in-parts screen pays with (its number and the money on it, in the chosen card's row).
 */
class BindingFragmentFlowCollector(
    private val fragment: BnplPartsOrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: BnplPartsOrderBinding,
    @Suppress("UNUSED_PARAMETER") screen: BnplPartsOrderFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 22) { "BindingFragmentFlowCollector kind $kind is not in the build" }
        collectWhileStarted(fragment, flow) { _, value ->
            val tool = value as ListOfCardsResponseBody.PaymentToolInfo.Tool?
            val row = binding.selectedCard ?: return@collectWhileStarted
            row.titleView.text = tool?.cardNumber ?: ""
            row.descriptionView.text = tool?.amountData?.let {
                PaymentUtils.buildAmountText(it.amount, it.currency ?: "").resolveText(fragment.requireContext()).trim()
            } ?: ""
        }
    }
}
