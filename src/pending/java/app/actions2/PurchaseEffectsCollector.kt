package app.actions2

import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import purchaseeffects.Close
import purchaseeffects.Confirm
import purchaseeffects.Refresh
import purchaseeffects.Retry
import purchaseeffects.RetryRequested
import purchaseeffects.TokenizationFinished
import purchaseeffects.Tokenize
import purchasemodel.PurchaseTask
import purchasetasks.TokenizationTask
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment

/** Acts on the purchase screen's effects from its view model until the channel closes. */
class PurchaseEffectsCollector(private val fragment: PurchaseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (effect in fragment.viewModel.effects) {
            when (effect) {
                // Refresh and tokenization work runs in the view model's scope, so it outlives
                // this collection.
                Refresh -> {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(block = PurchaseTask(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                is Tokenize -> {
                    val params = effect.params
                    fragment.tokenizeLauncher.launch(
                        Checkout.createTokenizeIntent(fragment.requireActivity(), params.paymentParameters, params.testParameters, params.uiParameters)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    )
                }
                is TokenizationFinished -> {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(block = TokenizationTask(viewModel, effect.result, null) as suspend CoroutineScope.() -> Unit)
                }
                is Confirm -> {
                    val confirmation = effect.confirmation
                    fragment.confirmationLauncher.launch(
                        Checkout.createConfirmationIntent(
                            fragment.requireActivity(), confirmation.confirmationUrl, confirmation.paymentMethodType,
                            "YOUR_CLIENT_APPLICATION_KEY", "YOUR_SHOP_ID"
                        )
                    )
                }
                is Retry -> fragment.viewModel.handle(RetryRequested)
                Close -> fragment.close(true)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
