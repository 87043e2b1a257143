package app.callbacks

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.viewModelScope
import app.models.Scheme
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment

/**
 * The "purchase_request_key" result listener that the schemes store sets after opening the purchase
 * screen for [scheme] (formerly DispatchLambda kind 17).
 */
class StorePurchaseResultListener(
    private val fragment: SchemesStoreFragment,
    private val scheme: Scheme
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        if (bundle.getBoolean("purchase_request_result")) {
            // The store is reloaded before the purchase is confirmed.
            fragment.viewModel.toggleLoading()
            val viewModel = fragment.viewModel
            // The id is read before the launch, so the coroutine confirms the scheme id as it is now.
            val schemeId = scheme.id
            viewModel.viewModelScope.launch { viewModel.confirmPurchase(schemeId) }
            viewModel.purchaseRepository.startDownload(scheme, false)
        }
        // Runs whether or not the purchase succeeded.
        fragment.clearFragmentResultListener("purchase_request_key")
    }
}
