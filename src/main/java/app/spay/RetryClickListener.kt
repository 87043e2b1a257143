package app.spay

import android.view.View

/**
 * The buttons of the pay-in-parts retry screen: [kind] 0 is "pay", which pays the order again
 * with the selected card and parts turned off (no new OTP asked); 1 is "leave", which closes the
 * sheet. Both go to the screen's router.
 */
internal class RetryClickListener(
    private val fragment: RetryWithoutBnplFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val router = (fragment.viewModel as PaymentDetailsViewModel).args
        router.dispatch(
            if (kind == 0) PerformPayOrderAction(false, null, false, null) else CloseAction.INSTANCE,
        )
    }
}
