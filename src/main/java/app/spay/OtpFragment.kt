package app.spay

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ru.obtavia.R

/**
 * The pay sheet's OTP step: the code sent to the user's phone is typed and confirmed (or a new
 * one asked for), both buttons debounced (DebouncedKeyboardClickListener); the step shows where
 * the code went and why a code was refused.
 */
class OtpFragment : BaseSpayFragment<OtpViewModel, OtpBinding>() {

    override fun getViewModelClass(): Class<OtpViewModel> = OtpViewModel::class.java

    override fun injectDependencies() {
        SpaySdkHooks.userIdManager?.let { userIdManager = it }
    }

    override fun createBinding(): OtpBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_otp, null, false)
        // A step's view missing from the layout leaves the step without a binding.
        return OtpBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById<spay.sdk.view.otpTextView.SpayOtpTextView>(R.id.spay_slo_otp_code) ?: return null,
            view.findViewById<android.widget.TextView>(R.id.spay_slo_otp_error) ?: return null,
            view.findViewById<android.widget.TextView>(R.id.spay_slo_otp_description) ?: return null,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.spay_slo_otp_confirm) ?: return null,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.spay_slo_otp_resend) ?: return null,
        )
    }

    override fun setupViews() {
        val views = binding ?: throw MissingBindingException
        val lastClick = Ref.LongRef()
        views.confirmButton.setOnClickListener(DebouncedKeyboardClickListener(lastClick, this, 0))
        views.resendButton.setOnClickListener(DebouncedKeyboardClickListener(lastClick, this, 1))
        views.otpView.doAfterTextChanged { viewModel.code.value = it?.toString().orEmpty() }
    }

    override fun observeData() {
        val views = binding ?: throw MissingBindingException
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error ->
                views.errorText.text = error
                // Invisible keeps the error line's room, so the step does not move.
                views.errorText.visibility = if (error == null) View.INVISIBLE else View.VISIBLE
                views.otpView.hasError = error != null
                if (error != null) {
                    views.otpView.text?.clear()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.description.collect { views.descriptionText.text = it }
        }
    }
}
