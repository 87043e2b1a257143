package app.actions2

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import extensions.showToast
import kotlinx.coroutines.CoroutineScope
import payment.flow.Stage3PaymentConfirmation
import payment.flow.TokenizationRequested
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment

/**
 * Acts on the purchase screen's payment steps while its view lives: a requested tokenization opens
 * the payment form, a payment awaiting confirmation opens its confirmation page. Their answers
 * come back through PurchaseResultListener. Other steps are the view model's.
 */
class PurchaseEffectsCollector(private val fragment: PurchaseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.paymentResult.collect { step ->
            when (step) {
                is TokenizationRequested -> {
                    val params = step.params
                    val intent = Checkout.createTokenizeIntent(fragment.requireActivity(), params.paymentParams, params.testParams, params.uiParams)
                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    open(fragment.browserLauncher, intent, R.string.purchase_cancel)
                }
                is Stage3PaymentConfirmation -> {
                    val confirmation = step.invoiceConfirmation
                    val intent = Checkout.createConfirmationIntent(
                        fragment.requireActivity(), confirmation.confirmationUrl, confirmation.paymentMethodType,
                        confirmation.appKey, confirmation.shopId
                    )
                    open(fragment.purchaseLauncher, intent, R.string.dialog_invoice_confirmation_error)
                }
                else -> Unit
            }
        }
    }

    /** Starts [intent]; where nothing can open it, the step ends as a cancel would, with [failure] shown. */
    private fun open(launcher: ActivityResultLauncher<Intent>, intent: Intent, failure: Int) {
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            fragment.showToast(fragment.getString(failure))
            fragment.setProcessing(false)
        }
    }
}
