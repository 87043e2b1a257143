package collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.spay.BnplPartsOrderBinding
import app.spay.BnplPartsOrderFragment
import app.spay.formatAmount
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.obtavia.R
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
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value ->
                val tool = value as ListOfCardsResponseBody.PaymentToolInfo.Tool?
                val row = binding.selectedCard ?: return@collect
                row.titleView.text = tool?.cardNumber ?: ""
                row.descriptionView.text = tool?.amountData?.let {
                    fragment.getString(R.string.spay_currency_pattern, it.amount.formatAmount(), it.currency ?: "").trim()
                } ?: ""
            }
        }
    }
}
