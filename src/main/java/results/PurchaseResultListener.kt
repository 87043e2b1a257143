package results

import android.os.Bundle
import app.actions.PaywallPurchaseResult
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog

/**
 * Fragment-result listener of the paywall for the purchase screen's answer: hands the result bundle to
 * PaywallPurchaseResult ([caseIndex] 10, the paywall's purchase result).
 */
class PurchaseResultListener(private val dialog: PaywallDialog, private val caseIndex: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        PaywallPurchaseResult(dialog).onResult(result)
    }
}
