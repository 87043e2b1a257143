package app.actions

import android.os.Bundle
import androidx.fragment.app.clearFragmentResult
import app.ui.helpers.ViewUtils
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog

/**
 * The paywall's handling of the purchase screen's answer under "purchase_request_key": the
 * activity's progress is hidden and the outcome is marked on the view model; a bought subscription
 * is stored (the view model's follow-up step) and ends the paywall, which then has nothing left to offer. The result is cleared in both cases.
 */
class PaywallPurchaseResult(private val paywallDialog: PaywallDialog) {
    fun onResult(bundle: Bundle) {
        paywallDialog.hideProgress()
        val paymentViewModel = paywallDialog.viewModel
        paymentViewModel.purchaseInProgress = false
        paywallDialog.clearFragmentResult("purchase_request_key")
        if (bundle.getBoolean("purchase_request_result")) {
            paymentViewModel.purchaseSucceeded = true
            paymentViewModel.onPurchaseSuccess()
            ViewUtils.close(paywallDialog)
        } else {
            paymentViewModel.purchaseFailed = true
        }
    }
}
