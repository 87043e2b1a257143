/*
 * Collects a phone number and a one-time code in a bottom sheet and drives PhoneInputViewModel.
 * onViewCreated installs input masks on both fields, adds a global layout listener and a click
 * listener for the call button, and starts collecting codeRequested. Each emission switches the
 * text to the code step and starts the resend countdown. onDestroyView removes the layout listener
 * and cancels the timer before calling super.onDestroyView(). NeedAuthException is shown inline
 * under the code field; other errors end in a toast and handleResult(false, null).
 */
package ru.obtavia.app.ui.fragments.signin

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import signin.BaseAuthFragment
import signin.PhoneCodeCountdownTimer
import signin.PhoneInputViewModel
import signin.SignInPhoneBindingInflater
import signin.SignInPhoneFragmentArgs
import signin.codeRequested
import ui.dialogs.DialogClickListener as FragmentClickListener
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import app.models.AppException
import app.models.NeedAuthException
import kotlinx.coroutines.launch
import layout.FragmentLayoutListener
import mask.MaskValueListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import phonemask.PhoneValueListener
import ru.obtavia.R
import app.ui.helpers.ViewUtils

internal class SignInPhoneFragment : BaseAuthFragment(SignInPhoneBindingInflater) {

    private val args: SignInPhoneFragmentArgs by navArgs()

    private val viewModel: PhoneInputViewModel by viewModel { parametersOf(args) }

    /**
     * Started by showCodeScreen and cancelled in onDestroyView together with the view it updates.
     */
    private val resendTimer = PhoneCodeCountdownTimer(this)

    private val phoneValueListener = PhoneValueListener(this)

    private val codeValueListener = MaskValueListener(this, 24)

    var phoneNumber = ""
    var selectionIndex = -1

    private val layoutListener = FragmentLayoutListener(this, 1)

    /**
     * Switches the title and explanation to the code step and resets the retry label to the
     * secondary colour and normal weight before starting the countdown; runs once for each
     * codeRequested emission.
     */
    fun showCodeScreen(binding: DialogSignInPhoneBinding) {
        binding.tvEnterCode.text = getString(R.string.phone_code_title)

        binding.tvAuthCode.text = getString(
            R.string.phone_code_explanation
        )

        binding.tvRetry.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary))
        binding.tvRetry.setTypeface(null, Typeface.NORMAL)

        // Start the code countdown.
        resendTimer.start()
    }

    /**
     * Removes the same listener instance added in onViewCreated and stops the timer before
     * super.onDestroyView(), while the binding is still available.
     */
    override fun onDestroyView() {
        (binding as DialogSignInPhoneBinding).root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

        resendTimer.cancel()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding as DialogSignInPhoneBinding

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The +7 prefix is fixed and ten digits are required, so typing 9161234567 shows as +7 916
        // 123-45-67.
        MaskedTextChangedListener.installOn(binding.phoneInput, "+7 [000] [000]-[00]-[00]", phoneValueListener)
        // The code field accepts exactly four digits.
        MaskedTextChangedListener.installOn(binding.codeInput, "[0000]", codeValueListener)
        binding.btnInitiateCall.setOnClickListener(FragmentClickListener(this, 2))

        // Collected in the view's lifecycle scope so collection stops with the view; the binding
        // is read at each emission rather than captured.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.codeRequested.collect {
                showCodeScreen(this@SignInPhoneFragment.binding as DialogSignInPhoneBinding)
            }
        }
    }

    /**
     * NeedAuthException keeps the user on the sheet with its message under the code field; other
     * errors show a toast and finish through handleResult(false, null).
     */
    override fun onAuthError(error: AppException) {
        if (error is NeedAuthException) {
            val binding = this.binding as DialogSignInPhoneBinding

            showPhoneError(
                binding,
                showError = true,
                errorMessage = error.message
            )
        } else {
            val message = getString(R.string.phone_code_failed_authentication)
            ViewUtils.showToastIfAttached(this, message)
            handleResult(false, null)
        }
    }

    override fun onAuthSuccess() {
        val navController = findNavController()

        val bundle = bundleOf()

        val navOptions = navOptions {
            this.popUpTo(R.id.signInPhoneFragment) {
                inclusive = true
            }
        }

        if (navController.currentDestination?.getAction(
                R.id.action_signInPhoneFragment_to_subscribeInformerDialog
            ) != null
        ) {
            navController.navigate(
                R.id.action_signInPhoneFragment_to_subscribeInformerDialog,
                bundle,
                navOptions
            )
        }
    }

    /**
     * The return type narrows BaseAuthViewModel to PhoneInputViewModel.
     */
    override fun getAuthViewModel(): PhoneInputViewModel {
        return viewModel
    }

    /**
     * Sets the code input layout's error stroke from showError and shows tvInputCodeError only
     * while ivDots is GONE; a blank message falls back to phone_code_input_error.
     */
    fun showPhoneError(binding: DialogSignInPhoneBinding, showError: Boolean, errorMessage: String) {
        ViewUtils.setErrorStrokeColor(binding.codeInputLayout, showError, requireContext())

        if (showError && (binding.ivDots.visibility == View.GONE)) {
            binding.tvInputCodeError.visibility = View.VISIBLE
            binding.tvInputCodeError.text = if (errorMessage.isBlank()) {
                getString(R.string.phone_code_input_error)
            } else {
                errorMessage
            }
        } else {
            binding.tvInputCodeError.visibility = View.GONE
        }
    }

    /**
     * Acts on the phone field: the error stroke is set only when an error is shown, and hiding
     * clears just the text; a blank message falls back to phone_request_input_error.
     */
    fun showCodeError(binding: DialogSignInPhoneBinding, showError: Boolean, errorMessage: String) {
        if (showError && (binding.ivDots.visibility == View.GONE)) {
            ViewUtils.setErrorStrokeColor(binding.phoneInput, true, requireContext())

            binding.tvInputPhoneError.visibility = View.VISIBLE
            binding.tvInputPhoneError.text = if (errorMessage.isBlank()) {
                getString(R.string.phone_request_input_error)
            } else {
                errorMessage
            }
        } else {
            binding.tvInputPhoneError.visibility = View.GONE
        }
    }
}
