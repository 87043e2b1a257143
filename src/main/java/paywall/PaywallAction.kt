package paywall

import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog

/**
 * An action of the paywall screen by [kind]: 1 asks for the plans again, 2 opens the user agreement, 3 the privacy
 * policy (both through the screen's view model, which the dialog opens in a browser).
 */
class PaywallAction(private val dialog: PaywallDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = dialog.getViewModel<PaywallViewModel>()
        when (kind) {
            1 -> viewModel.getProducts()
            2 -> viewModel.openLink(dialog.getString(R.string.link_user_agreement))
            3 -> viewModel.openLink(dialog.getString(R.string.link_privacy_policy))
        }
    }
}
