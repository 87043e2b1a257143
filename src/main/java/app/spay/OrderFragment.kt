/*
 * Builds and drives the order screen. inflateBinding looks up each required child of the order
 * layout and returns null if any is absent, after logging the id of the first one not found.
 * setupViews installs the amount and hint adapters and a horizontal, center-snapping layout
 * manager, then calls observeData to attach the view listeners. bindViews starts eleven coroutines
 * on lifecycleScope, one per PaymentStore stream, and hands each to a task object together with
 * the binding. onStart and onStop dispatch ErrorCategory values to the view model, and
 * injectDependencies sets viewModelFactory only when SdkGraph.component is non-null.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collectors.CollectTask
import com.google.android.material.button.MaterialButton
import app.ui3.LaunchedFlow
import delegate.AmountSnapListener
import app.check.TransformedFlow
import kotlinx.coroutines.launch
import ru.obtavia.R
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView
import app.sbp.tasks.ContinuationTask
import androidx.viewbinding.ViewBindings

class OrderFragment : BaseBindingFragment<PaymentStore, OrderBinding>() {
    /**
     * The layout is inflated without a parent, and its children are checked one by one in a fixed
     * order. missingId is set just before each lookup, so the single log line at the end names the
     * view whose check failed. For example, if the pay button is absent, missingId holds
     * spay_slo_mb_pay at that point and that resource name is logged.
     */
    override fun inflateBinding(): OrderBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_order, null, false)
        var missingId = R.id.spay_slo_acb_cancel
        val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.spay_slo_acb_cancel)
        if (cancelButton != null) {
            missingId = R.id.spay_slo_composite_btn_bnpl
            val bnplButton = ViewBindings.findChildViewById<BnplButtonCompositeView>(view, R.id.spay_slo_composite_btn_bnpl)
            if (bnplButton != null) {
                missingId = R.id.spay_slo_cv_card_selection_button
                val cardSelectionView = ViewBindings.findChildViewById<CardView>(view, R.id.spay_slo_cv_card_selection_button)
                if (cardSelectionView != null) {
                    missingId = R.id.spay_slo_include_compound_wallet
                    val walletView = ViewBindings.findChildViewById<View>(view, R.id.spay_slo_include_compound_wallet)
                    if (walletView != null) {
                        // Each include is bound by CardIncludeBinding as soon as its root is
                        // found, but the result is used only if every later lookup also succeeds.
                        val compoundWallet = CardIncludeBinding.bindCompoundWallet(walletView)
                        missingId = R.id.spay_slo_include_selected_card
                        val selectedCardView = ViewBindings.findChildViewById<View>(view, R.id.spay_slo_include_selected_card)
                        if (selectedCardView != null) {
                            val selectedCard = CardIncludeBinding.bindSelectedCard(selectedCardView)
                            missingId = R.id.spay_slo_inlude_no_card_error
                            val noCardErrorView = ViewBindings.findChildViewById<View>(view, R.id.spay_slo_inlude_no_card_error)
                            if (noCardErrorView != null) {
                                // The no-card error include is checked on its own: its three
                                // children are looked up but not kept. Each miss logs and returns
                                // at once, so these failures do not reach the shared log line
                                // below.
                                var missingErrorId = R.id.spay_silnc_iv_alert_image
                                if (ViewBindings.findChildViewById<AppCompatImageView>(noCardErrorView, R.id.spay_silnc_iv_alert_image) == null) {
                                    app.log.Logger.e("Missing required view with ID: "
                                            + noCardErrorView.resources.getResourceName(missingErrorId))
                                    return null
                                }
                                missingErrorId = R.id.spay_silnc_tv_choose_another_way
                                if (ViewBindings.findChildViewById<AppCompatTextView>(noCardErrorView, R.id.spay_silnc_tv_choose_another_way) == null) {
                                    app.log.Logger.e("Missing required view with ID: "
                                            + noCardErrorView.resources.getResourceName(missingErrorId))
                                    return null
                                }
                                missingErrorId = R.id.spay_silnc_tv_no_card_text
                                if (ViewBindings.findChildViewById<AppCompatTextView>(noCardErrorView, R.id.spay_silnc_tv_no_card_text) == null) {
                                    app.log.Logger.e("Missing required view with ID: "
                                            + noCardErrorView.resources.getResourceName(missingErrorId))
                                    return null
                                }
                                val noCardErrorLayout = noCardErrorView as ConstraintLayout
                                missingId = R.id.spay_slo_mb_pay
                                val payButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.spay_slo_mb_pay)
                                if (payButton != null) {
                                    missingId = R.id.spay_slo_root
                                    // The root is only checked for presence; OrderBinding receives
                                    // the inflated view itself.
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.spay_slo_root) != null) {
                                        missingId = R.id.spay_slo_rv_amount
                                        val amountList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.spay_slo_rv_amount)
                                        if (amountList != null) {
                                            missingId = R.id.spay_slo_rv_hint_helper
                                            val helperList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.spay_slo_rv_hint_helper)
                                            if (helperList != null) {
                                                missingId = R.id.spay_slo_sbgcv_graph
                                                val graphView = ViewBindings.findChildViewById<SpayBnplGraphCompositeView>(view,
                                                        R.id.spay_slo_sbgcv_graph)
                                                if (graphView != null) {
                                                    missingId = R.id.spay_slo_sbocv_bonus
                                                    val bonusView = ViewBindings.findChildViewById<SpayBonusOverallCompositeView>(view,
                                                            R.id.spay_slo_sbocv_bonus)
                                                    if (bonusView != null) {
                                                        missingId = R.id.spay_slo_sudcv_user_data
                                                        val userDataView = ViewBindings.findChildViewById<SpayUserDataCompositeView>(view,
                                                                R.id.spay_slo_sudcv_user_data)
                                                        if (userDataView != null) {
                                                            missingId = R.id.spay_slo_tv_client_name
                                                            val clientNameView = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                                    R.id.spay_slo_tv_client_name)
                                                            if (clientNameView != null) {
                                                                missingId = R.id.spay_spasibo_btn
                                                                val spasiboButton = ViewBindings.findChildViewById<SpasiboBonusesButtonCompositeView>(view,
                                                                        R.id.spay_spasibo_btn)
                                                                if (spasiboButton != null) {
                                                                    // Reached only when every lookup succeeded; the cast
                                                                    // throws ClassCastException if the layout's
                                                                    // top-level view is not a NestedScrollView.
                                                                    return OrderBinding(view as NestedScrollView, cancelButton,
                                                                            bnplButton, cardSelectionView, compoundWallet,
                                                                            selectedCard, payButton, amountList, helperList,
                                                                            graphView, bonusView, userDataView, clientNameView,
                                                                            spasiboButton)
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
        }
        // Any failed check in the nested ifs falls through to here, with missingId still holding
        // the id set just before that check.
        app.log.Logger.e("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onStart() {
        super.onStart()
        // Paired with the dispatch in onStop, so the view model gets one value each time the
        // fragment starts and another each time it stops.
        viewModel.dispatch(ErrorCategory.unknownError)
    }

    override fun onStop() {
        // Mirrors onStart, but dispatches before the superclass handles the stop.
        viewModel.dispatch(ErrorCategory.serverError)
        super.onStop()
    }

    override val viewModelClass: Class<PaymentStore>
        get() = PaymentStore::class.java

    override fun observeData() {
        // Called only from the end of setupViews, after the lists are set up.
        val b = getBinding()

        // Bind clicks through listeners
        b.payButton.setOnClickListener(OrderClickListener(this, 0))
        // All five views share one listener class and differ only in the variant number passed.
        b.cancelButton.setOnClickListener(OrderClickListener(this, 1))
        b.bnplButton.setOnClickListener(OrderClickListener(this, 2))
        b.cardSelectionView.setOnClickListener(OrderClickListener(this, 3))
        b.userDataView.setOnClickListener(OrderClickListener(this, 4))
        // The spasibo button is the one exception: it registers a PageScrollListener through
        // addListener instead of a click listener.
        b.spasiboButton.addListener(PageScrollListener(this))
    }

    /**
     * Without the SDK's graph neither the factory is set nor prepare runs. prepare is called
     * only after the factory is set.
     */
    override fun injectDependencies() {
        SdkGraph.component?.let {
            // An unchecked cast: if the component's value is not an SdkComponent, this throws
            // ClassCastException and the factory stays unset.
            val appBridge = it.value as SdkComponent
            viewModelFactory = appBridge.viewModelFactory()
            appBridge.prepare()
        }
    }

    /**
     * Each coroutine is cancelled with lifecycleScope when the fragment's lifecycle is destroyed.
     * Most streams are wrapped in LaunchedFlow with 3 before they are collected. errorEvents,
     * showScreenEvents, bnplCardEvents and orderEvents are passed to their jobs unwrapped.
     */
    override fun bindViews() {
        val context = requireContext()
        val b = getBinding()

        // The state stream's task receives the binding and the context, the fragment twice, and
        // the number 8.
        LaunchedFlow(viewModel.stateFlow, 3).let { flowListener ->
            lifecycleScope.launch(block = ContinuationTask(this@OrderFragment, flowListener,
                null, b, context, this@OrderFragment, 8))
        }

        // ObserveTask is reused three times and differs only in its trailing number: 2 here, 1 for
        // showScreenEvents and 0 for orderEvents.
        lifecycleScope.launch(block = ObserveTask(this@OrderFragment, viewModel.errorEvents, null, b, 2))

        LaunchedFlow(viewModel.cancelConfirmEvents, 3).let {
            // This collector is given the fragment rather than the binding.
            lifecycleScope.launch(block = CollectTask(this@OrderFragment, it, null, this@OrderFragment, 1))
        }

        LaunchedFlow(viewModel.bnplTotalEvents, 3).let {
            // ContextTask serves BNPL totals here with 2 and bonuses below with 0; both instances
            // also get the context.
            lifecycleScope.launch(block = ContextTask(this@OrderFragment, it, null, b, context, 2))
        }

        LaunchedFlow(viewModel.selectedCardEvents, 3).let {
            // RepeatOnStartedBlock is shared with amountListEvents and is told apart by 0 here and
            // 1 there.
            lifecycleScope.launch(block = RepeatOnStartedBlock(this@OrderFragment, it, null, b, 0))
        }

        lifecycleScope.launch(block = ObserveTask(this@OrderFragment, viewModel.showScreenEvents, null, b, 1))

        LaunchedFlow(viewModel.amountListEvents, 3).let {
            lifecycleScope.launch(block = RepeatOnStartedBlock(this@OrderFragment, it, null, b, 1))
        }

        LaunchedFlow(viewModel.bonusEvents, 3).let {
            lifecycleScope.launch(block = ContextTask(this@OrderFragment, it, null, b, context, 0))
        }

        // Bonus info is wrapped twice before the switch job collects it: first LaunchedFlow with
        // 3, then TransformedFlow with 2.
        TransformedFlow(LaunchedFlow(viewModel.bonusInfoEvents, 3), 2).let {
            lifecycleScope.launch(block = OrderBonusSwitchJob(this@OrderFragment, it, null, this@OrderFragment, b))
        }

        lifecycleScope.launch(block = OrderBnplGraphJob(this@OrderFragment, viewModel.bnplCardEvents, null, b,
            this@OrderFragment))

        lifecycleScope.launch(block = ObserveTask(this@OrderFragment, viewModel.orderEvents, null, b, 0))
    }

    override fun setupViews() {
        // The three adapters are created here and stored in lateinit fields. Reading any of them
        // before setupViews runs throws UninitializedPropertyAccessException.
        bonusAdapter = RetryState(1)

        // The amount list mixes two item kinds. Each CardDelegate pairs an inflater with a number:
        // 0 goes with BnplItemInflater and 1 with OrderAmountBindingInflater.
        amountAdapter = CompositeAdapter(arrayOf(
            CardDelegate(BnplItemInflater, 0),
            CardDelegate(OrderAmountBindingInflater, 1)
        ))

        // The layout is horizontal and not reversed. The snap helper attaches to the same list and
        // reports through AmountSnapListener, which holds this fragment.
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also { snapLayoutHelper ->
            val b = getBinding()

            b.amountList.layoutManager = snapLayoutHelper
            b.amountList.adapter = amountAdapter

            CenterSnapHelper(AmountSnapListener(this)).attachToRecyclerView(b.amountList)
        }

        helperAdapter = SingleHintViewHolderFactory(ClickAction(this, 1), DiffCallback(1))
        getBinding().helperList.adapter = helperAdapter

        // Listeners are attached last, once both lists have their adapters.
        observeData()
    }

    lateinit var bonusAdapter: RetryState

    lateinit var amountAdapter: CompositeAdapter

    lateinit var helperAdapter: SingleHintViewHolderFactory

}
