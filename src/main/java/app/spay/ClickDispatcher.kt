package app.spay

import android.view.View

/**
 * The pay sheet's case of the app's click dispatcher (app.binding's ClickDispatcher, pending):
 * kind 19 is the phone step's back, which the router takes as leaving the sheet.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 19) ((target as PhoneNumberFragment).viewModel as PayStrategyViewModel).stage.dispatch(BackAction.INSTANCE)
    }
}
