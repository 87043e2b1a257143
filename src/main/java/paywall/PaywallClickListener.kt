package paywall

import android.view.View
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog

/** Clicks of the paywall screen by [kind]: 0 closes it, 1 starts buying the chosen plan. */
class PaywallClickListener(private val dialog: PaywallDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.startPurchase()
        }
    }
}
