package app.callbacks

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.viewModelScope
import app.models.Scheme
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.SchemeActionFragment

/**
 * The "purchase_request_key" result listener that the scheme's action sheet sets after opening the
 * purchase screen for [scheme] (formerly DispatchLambda kind 2).
 */
class SchemePurchaseResultListener(
    private val fragment: SchemeActionFragment,
    private val scheme: Scheme
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // Acts only on a true result. A missing key reads as false.
        if (bundle.getBoolean("purchase_request_result")) {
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
