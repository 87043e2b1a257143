/*
 * Phone number step of the payment sheet: it builds its view binding by hand, configures the phone
 * input for the current pay strategy and collects two flows for the view's lifetime. setupViews
 * throws when there is no binding, and bindViews throws when the store has no merchant data. Both
 * cast the view model's store to CheckoutStore.
 */
package app.spay

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding
import blocks.ObserveBlock

import com.google.android.material.button.MaterialButton

import app.ui3.LaunchedFlow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch




import app.log.Logger

import ru.obtavia.R

import spay.sdk.domain.model.PayStrategy
import spay.sdk.view.PhoneNumberCompositeView

internal class PhoneNumberFragment : BaseSpayFragment<PayStrategyViewModel, PhoneNumberBinding>() {

    override fun createBinding(): PhoneNumberBinding? {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // here.
        val rootView = layoutInflater.inflate(R.layout.spay_layout_phone_number, null, false)
        // id always holds the last id looked up, so the log below names the first view that was
        // not found.
        var id = R.id.spay_slpn_acb_backward
        val slpnAcbBackward = ViewBindings.findChildViewById<AppCompatButton>(rootView, id)
        if (slpnAcbBackward != null) {
            id = R.id.spay_slpn_acet_phone_number
            val slpnAcetPhoneNumber =
                ViewBindings.findChildViewById<PhoneNumberCompositeView>(rootView, id)
            if (slpnAcetPhoneNumber != null) {
                id = R.id.spay_slpn_actv_exception
                val slpnActvException =
                    ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                if (slpnActvException != null) {
                    id = R.id.spay_slpn_actv_title
                    val slpnActvTitle =
                        ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                    if (slpnActvTitle != null) {
                        id = R.id.spay_slpn_mb_continue
                        val slpnMbContinue =
                            ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                        if (slpnMbContinue != null) {
                            return PhoneNumberBinding(rootView as ConstraintLayout, slpnAcbBackward, slpnAcetPhoneNumber, slpnActvException, slpnMbContinue)
                        }
                    }
                }
            }
        }

        Logger.e("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        return null
    }

    override fun getViewModelClass(): Class<PayStrategyViewModel> {
        return PayStrategyViewModel::class.java
    }

    override fun injectDependencies() {
        // With no manager in the hooks, userIdManager keeps its current value.
        SpaySdkHooks.userIdManager?.let { manager ->
            // The SDK's graph (SpayHelper's payment logger, PaymentComponent) is pending.

            userIdManager = manager
        }
    }

    override fun setupViews() {
        val store = viewModel.store as CheckoutStore
        // The strategy is read once here, so later changes to it do not update the input.
        val strategy = store.payStrategy.value
        // The input type is 0 only for PayWithPhoneNumber and 2 for every other strategy.
        val inputType = if (strategy != PayStrategy.PayWithPhoneNumber) 2 else 0
        val binding = binding ?: throw MissingBindingException
        binding as PhoneNumberBinding
        binding.spaySlpnAcetPhoneNumber.setInputType(inputType)
        binding.spaySlpnAcetPhoneNumber.setPayStrategy(viewModel.paymentStrategy)
        binding.spaySlpnMbContinue.setOnClickListener(ActionClickListener(11, this, binding))
        binding.spaySlpnAcbBackward.setOnClickListener(ClickDispatcher(this, 19))
    }

    override fun bindViews() {
        val store = viewModel.store as CheckoutStore
        val merchantData = store.merchantData ?: throw MerchantDataNotFoundException

        // A new flow holding the current number, so only that value is emitted, not later changes
        // to merchant data.
        val phoneNumberFlow = MutableStateFlow(merchantData.phoneNumber)
        val launchedFlow = LaunchedFlow(phoneNumberFlow, 3)
        // Launched in the view's lifecycle scope, so both collections end when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveBlock(this, launchedFlow, null, this, 24)
        )

        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveBlock(this, viewModel.isFirstPayment, null, this, 7)
        )
    }
}
