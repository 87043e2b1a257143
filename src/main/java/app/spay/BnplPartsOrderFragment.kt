/*
 * Shows a pay-in-parts order screen. It inflates spay_layout_parts_order_bnpl and checks that
 * every required view is present, then packs the views into a BnplPartsOrderBinding; if a view is
 * absent it logs the first absent ID and yields null. setupViews attaches click listeners to the
 * pay, cancel and card selection buttons, and a checked-change listener to the agreement box.
 * bindViews starts collectors in the view lifecycle's scope that push PaymentViewModel3 flows into
 * the binding and the fragment. Both setupViews and bindViews need a non-null viewBinding and
 * throw FragmentErrors.BINDING_MISSING otherwise.
 */
package app.spay

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import collectors.BindingFragmentFlowCollector
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import app.ui3.LaunchedFlow as FlowAdapter
import app.log.LoggerRegistry.rootLogger as Logger
import observers.FlowObserver
import ru.obtavia.R
import androidx.viewbinding.ViewBindings

class BnplPartsOrderFragment : BaseSpayFragment<PaymentViewModel3, BnplPartsOrderBinding>() {

    /**
     * Checks the required views one at a time in a fixed nesting order and stops at the first
     * absence. Before each lookup, missingId is set to the ID about to be checked, so falling out
     * of the nest logs exactly that ID. For example, if spay_commission is absent, missingId still
     * holds spay_commission when control reaches the shared error log at the end. Returns null
     * rather than throwing, so the caller must handle a layout that lacks a view.
     */
    override fun inflateBinding(): ViewBinding? {
        // Inflated with no parent, so nothing is attached here and the returned view is the
        // layout's own root, which is cast to NestedScrollView when the binding is built.
        val view = layoutInflater.inflate(R.layout.spay_layout_parts_order_bnpl, null, false)
        var missingId = R.id.spay_cancel_btn
        val cancelButton = ViewBindings.findChildViewById(view, R.id.spay_cancel_btn) as MaterialButton?
        if (cancelButton != null) {
            missingId = R.id.spay_card_selection_button
            val cardSelectionButton =
                ViewBindings.findChildViewById(view, R.id.spay_card_selection_button) as CardView?
            if (cardSelectionButton != null) {
                missingId = R.id.spay_commission
                val commission = ViewBindings.findChildViewById(view, R.id.spay_commission) as AppCompatTextView?
                if (commission != null) {
                    missingId = R.id.spay_pay_parts_btn
                    val payPartsButton =
                        ViewBindings.findChildViewById(view, R.id.spay_pay_parts_btn) as MaterialButton?
                    if (payPartsButton != null) {
                        missingId = R.id.spay_payments_list
                        val paymentsList =
                            ViewBindings.findChildViewById(view, R.id.spay_payments_list) as RecyclerView?
                        if (paymentsList != null) {
                            missingId = R.id.spay_slo_include_compound_wallet
                            val compoundWalletView =
                                ViewBindings.findChildViewById<android.view.View>(view, R.id.spay_slo_include_compound_wallet)
                            if (compoundWalletView != null) {
                                // The wallet include is turned into its own nested binding as soon
                                // as it is found, before the next top-level lookup runs.
                                val compoundWallet = CardItemBinding.bindWalletItem(compoundWalletView)
                                missingId = R.id.spay_slo_include_selected_card
                                val selectedCardView =
                                    ViewBindings.findChildViewById<android.view.View>(view, R.id.spay_slo_include_selected_card)
                                if (selectedCardView != null) {
                                    // The selected-card include is converted the same way, right
                                    // after its presence check.
                                    val selectedCard = CardItemBinding.bindCardItem(selectedCardView)
                                    missingId = R.id.spay_slo_inlude_no_card_error
                                    val noCardError =
                                        ViewBindings.findChildViewById<android.view.View>(view, R.id.spay_slo_inlude_no_card_error)
                                    if (noCardError != null) {
                                        // The included "no card" layout is checked against its own children
                                        var nestedId = R.id.spay_silnc_iv_alert_image
                                        if (ViewBindings.findChildViewById(
                                                noCardError,
                                                R.id.spay_silnc_iv_alert_image,
                                            ) as AppCompatImageView? == null
                                        ) {
                                            Logger.error(
                                                "Missing required view with ID: " +
                                                    noCardError.resources.getResourceName(nestedId)
                                            )
                                            return null
                                        }
                                        nestedId = R.id.spay_silnc_tv_choose_another_way
                                        if (ViewBindings.findChildViewById(
                                                noCardError,
                                                R.id.spay_silnc_tv_choose_another_way,
                                            ) as AppCompatTextView? == null
                                        ) {
                                            Logger.error(
                                                "Missing required view with ID: " +
                                                    noCardError.resources.getResourceName(nestedId)
                                            )
                                            return null
                                        }
                                        nestedId = R.id.spay_silnc_tv_no_card_text
                                        if (ViewBindings.findChildViewById(
                                                noCardError,
                                                R.id.spay_silnc_tv_no_card_text,
                                            ) as AppCompatTextView? == null
                                        ) {
                                            Logger.error(
                                                "Missing required view with ID: " +
                                                    noCardError.resources.getResourceName(nestedId)
                                            )
                                            return null
                                        }
                                        // This cast throws ClassCastException if the include's
                                        // root is not a ConstraintLayout.
                                        noCardError as ConstraintLayout
                                        missingId = R.id.spay_slob_actv_agreement_conditions
                                        val agreementConditions = ViewBindings.findChildViewById(
                                            view,
                                            R.id.spay_slob_actv_agreement_conditions,
                                        ) as AppCompatTextView?
                                        if (agreementConditions != null) {
                                            missingId = R.id.spay_slob_actv_header
                                            val header = ViewBindings.findChildViewById(
                                                view,
                                                R.id.spay_slob_actv_header,
                                            ) as AppCompatTextView?
                                            if (header != null) {
                                                missingId = R.id.spay_slob_actv_total
                                                val total = ViewBindings.findChildViewById(
                                                    view,
                                                    R.id.spay_slob_actv_total,
                                                ) as AppCompatTextView?
                                                if (total != null) {
                                                    missingId = R.id.spay_slob_chck_agreement_conditions
                                                    val agreementCheckBox = ViewBindings.findChildViewById(
                                                        view,
                                                        R.id.spay_slob_chck_agreement_conditions,
                                                    ) as AppCompatCheckBox?
                                                    if (agreementCheckBox != null) {
                                                        // spay_slob_fl_total and spay_slob_root must exist,
                                                        // but like the nested children they are not kept in
                                                        // the binding.
                                                        missingId = R.id.spay_slob_fl_total
                                                        if (ViewBindings.findChildViewById(
                                                                view,
                                                                R.id.spay_slob_fl_total,
                                                            ) as FrameLayout? != null
                                                        ) {
                                                            missingId = R.id.spay_slob_root
                                                            if (ViewBindings.findChildViewById(
                                                                    view,
                                                                    R.id.spay_slob_root,
                                                                ) as ConstraintLayout? != null
                                                            ) {
                                                                // The inflated root must be a NestedScrollView or
                                                                // this cast throws. The arguments are positional in
                                                                // constructor order, so reordering either side
                                                                // silently swaps views of the same type, such as the
                                                                // two MaterialButtons or the four
                                                                // AppCompatTextViews.
                                                                return BnplPartsOrderBinding(
                                                                    view as NestedScrollView,
                                                                    cancelButton,
                                                                    cardSelectionButton,
                                                                    commission,
                                                                    payPartsButton,
                                                                    paymentsList,
                                                                    compoundWallet,
                                                                    selectedCard,
                                                                    agreementConditions,
                                                                    header,
                                                                    total,
                                                                    agreementCheckBox,
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the outer lookups returned null. getResourceName turns the ID
        // into its full resource name for the log, and the null result tells the caller no binding
        // exists.
        Logger.error("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun getViewModelClass() = PaymentViewModel3::class.java

    override fun setupViews() {
        // Throws FragmentErrors.BINDING_MISSING when viewBinding is null, so this depends on
        // inflateBinding having produced a binding.
        val holder = viewBinding ?: throw FragmentErrors.BINDING_MISSING
        val binding = holder as BnplPartsOrderBinding
        // Each button gets its own BnplOrderClickListener holding this fragment and a distinct
        // index: 0 for the pay button, 1 for cancel and 2 for card selection.
        binding.spaySlobButtonPayPartsButton.setOnClickListener(BnplOrderClickListener(this, 0))
        binding.spaySlobButtonBottomSheetCancel.setOnClickListener(BnplOrderClickListener(this, 1))
        binding.spayCardSelectionButton.setOnClickListener(BnplOrderClickListener(this, 2))
        // The checkbox listener receives the same binding instance the click listeners' views
        // belong to, along with the fragment.
        binding.spaySlobChckAgreementConditions.setOnCheckedChangeListener(BnplApprovalCheckListener(binding, this))
    }

    override fun injectDependencies() {
        val component = SpaySdkHooks.userIdManager
        // A null from SpaySdkHooks leaves userIdManager unchanged, so whatever value it already
        // holds is kept.
        if (component != null) {
            userIdManager = component
        }
    }

    /**
     * Every collector runs in the view lifecycle's lifecycleScope, so collection stops when that
     * scope is cancelled. Plans and canRetry write through the binding, selectedPlan and offerText
     * through the fragment, and canPay needs both.
     */
    override fun bindViews() {
        val holder = viewBinding ?: throw FragmentErrors.BINDING_MISSING
        val binding = holder as BnplPartsOrderBinding
        // Each view model flow is wrapped in FlowAdapter with the same second argument before it
        // is handed to a collector. The collectors receive the binding captured at the start of
        // this method, not a fresh read of viewBinding.
        val plans = FlowAdapter(viewModel.plansState, 3)
        viewLifecycleOwner.lifecycleScope.launch(block = BindingFlowCollector(this, plans, null, binding, 1))
        val canRetry = FlowAdapter(viewModel.canRetryState, 3)
        viewLifecycleOwner.lifecycleScope.launch(block = BindingFlowCollector(this, canRetry, null, binding, 2))
        val selectedPlan = FlowAdapter(viewModel.selectedPlanState, 3)
        viewLifecycleOwner.lifecycleScope.launch(block = FragmentFlowCollector(this, selectedPlan, null, this, 1))
        val offerText = FlowAdapter(viewModel.offerTextState, 3)
        viewLifecycleOwner.lifecycleScope.launch(block = FragmentFlowCollector(this, offerText, null, this, 0))
        val canPay = FlowAdapter(viewModel.canPayState, 3)
        viewLifecycleOwner.lifecycleScope.launch(
            block = BindingFragmentFlowCollector(this, canPay, null, binding, this, 22),
        )
        // amountState and bnplOffer skip the FlowAdapter wrapper and go straight into
        // FlowObserver, the first with the fragment as its target and the second with the binding.
        viewLifecycleOwner.lifecycleScope.launch(block = FlowObserver(this, viewModel.amountState, null, this, 29))
        viewLifecycleOwner.lifecycleScope.launch(block = FlowObserver(this, viewModel.bnplOffer, null, binding, 8))
    }

    /**
     * setOnClickListener and setOnCheckedChangeListener replace any earlier listener, so calling
     * setupViews again still leaves one listener per view.
     */
    override fun observeData() {
        setupViews()
    }
}
