package phonemask

import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment

/**
 * The phone field's listener on the phone sign-in sheet: keeps the number as typed in
 * [SignInPhoneFragment.phoneNumber], lets the call be requested only once the whole number is in,
 * and clears the request error as the number changes.
 */
internal class PhoneValueListener(private val fragment: SignInPhoneFragment) : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String) {
        val binding = fragment.binding as DialogSignInPhoneBinding? ?: return
        fragment.phoneNumber = formattedValue
        binding.btnInitiateCall.isEnabled = maskFilled
        fragment.showCodeError(binding, false, "")
    }
}
