package app.spay

import android.view.View
import ru.obtavia.R

/**
 * The pay sheet's case of the app's click dispatcher (app.binding's ActionClickListener, pending):
 * kind 11 is the phone step's continue: the phone typed without '+', spaces and dashes must keep
 * exactly 11 characters ("+7 912-345-67-89" gives "79123456789"); then the router is asked to
 * send the code to it, else the step says the number is wrong.
 */
class ActionClickListener(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 11) return
        val fragment = target as PhoneNumberFragment
        val binding = argument as PhoneNumberBinding
        val digits = binding.spaySlpnAcetPhoneNumber.text.toString().filter { it != '+' && it != ' ' && it != '-' }
        if (digits.length == 11) {
            binding.spaySlpnActvException.visibility = View.INVISIBLE
            (fragment.viewModel as PayStrategyViewModel).stage.dispatch(StartWebAuthorizationWithPhoneNumber(digits))
        } else {
            binding.spaySlpnActvException.setText(R.string.spay_sheet_phone_invalid)
            binding.spaySlpnActvException.visibility = View.VISIBLE
        }
    }
}
