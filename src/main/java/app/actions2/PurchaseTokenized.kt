package app.actions2

import app.ui.purchase.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope
import ru.evtatia.sdk.kassa.payments.TokenizationResult

/** Hands the payment form's tokenization result to the purchase screen's view model. */
class PurchaseTokenized(
    private val viewModel: PurchaseViewModel,
    private val result: TokenizationResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onTokenized(result)
    }
}
