package app.spay

import android.view.View

/**
 * The pay sheet's case of the app's click dispatcher (app.binding's ClickDispatcher, pending):
 * kind 19 is the phone step's back, which the router takes as leaving the sheet; so are the
 * no-card screen's cancel (14) and the OTP error screen's way back to the payment methods (18);
 * kind 15 is the deny screen's return to the shop.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            14 -> (target as NoCardScreen).viewModel.sheetRouter.dispatch(BackAction.INSTANCE)
            15 -> (target as DenyBlockFragment).viewModel.onAction(DenyBlockAction.RETURN_TO_SHOP)
            18 -> (target as OtpErrorFragment).viewModel.sheetRouter.dispatch(BackAction.INSTANCE)
            19 -> ((target as PhoneNumberFragment).viewModel as PayStrategyViewModel).stage.dispatch(BackAction.INSTANCE)
        }
    }
}
