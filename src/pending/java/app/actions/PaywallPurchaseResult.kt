package app.actions

import android.os.Bundle
import androidx.fragment.app.clearFragmentResult
import androidx.lifecycle.viewModelScope
import io.PaywallViewModelCoroutine
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog

/**
 * The paywall's handling of the purchase screen's answer under "purchase_request_key": on success
 * the main activity is told and the view model marks the purchase succeeded before its follow-up
 * runs; on failure only the failed flag is set. The result is cleared in both cases.
 */
class PaywallPurchaseResult(private val paywallDialog: PaywallDialog) {
    fun onResult(bundle: Bundle) {
        paywallDialog.hideProgress()
        if (bundle.getBoolean("purchase_request_result")) {
            (paywallDialog.activity as? MainActivity)?.onPurchaseSuccess()
            val paymentViewModel = paywallDialog.viewModel
            paymentViewModel.purchaseSucceeded = true
            paymentViewModel.viewModelScope.launch(block = PaywallViewModelCoroutine(paymentViewModel, null, 0))
        } else {
            paywallDialog.viewModel.purchaseFailed = true
        }
        paywallDialog.clearFragmentResult("purchase_request_key")
    }
}
