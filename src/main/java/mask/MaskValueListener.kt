package mask

import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import signin.submitCode

/**
 * A masked field's listener on the phone sign-in sheet, by [kind]. 24 (the only kind the project
 * builds): the code field; the code error is cleared as the code changes, and a whole code is
 * sent for sign-in.
 */
internal class MaskValueListener(private val fragment: SignInPhoneFragment, private val kind: Int) : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String) {
        check(kind == 24) { "MaskValueListener kind $kind is not in the build" }
        val binding = fragment.binding as DialogSignInPhoneBinding? ?: return
        fragment.showPhoneError(binding, false, "")
        if (maskFilled) fragment.getAuthViewModel().submitCode(extractedValue)
    }
}
