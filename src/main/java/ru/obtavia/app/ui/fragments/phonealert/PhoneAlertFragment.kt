/*
 * Shows the phone alert screen with two buttons, understand and ignore future alerts. Both are
 * handled by PhoneAlertClickListener, told apart by the numbers 0 and 1, and bindData binds
 * nothing.
 */
package ru.obtavia.app.ui.fragments.phonealert

import app.ui6.BindingFragment
import databinding.FragmentPhoneAlertBinding
import phonealert.PhoneAlertClickListener
import phonealert.PhoneAlertViewModel
import ru.obtavia.app.ui.fragments.paywall.fragmentViewModel

class PhoneAlertFragment : BindingFragment<FragmentPhoneAlertBinding>(FragmentPhoneAlertBinding::inflate) {
    override val screenName: String? get() = null
    override val viewModel: PhoneAlertViewModel by fragmentViewModel()

    override fun bindData() {

    }

    override fun setupViews() {
        binding.phoneAlertButtonUnderstand.setOnClickListener(PhoneAlertClickListener(this, 0))
        binding.phoneAlertButtonIgnoreFutureAlerts.setOnClickListener(PhoneAlertClickListener(this, 1))
    }
}
