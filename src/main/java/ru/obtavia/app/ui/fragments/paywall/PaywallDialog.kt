/*
 * Shows the subscription paywall: a plan list, price, buy button and legal links, all driven by a
 * PaywallViewModel. bindViewModel collects each view-model flow into its view while the view is
 * STARTED. Tapping a plan calls setSelectedPlan, and the resulting selectedPlan value flows back
 * to mark the row in the adapter. startPurchase turns the selected plan into JSON PurchaseData,
 * navigates to the purchase screen, then listens for its result under purchase_request_key. The
 * companion's setLoading switches between the progress view and the content.
 */
package ru.obtavia.app.ui.fragments.paywall

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui6.BaseDialogFragment
import com.google.android.material.snackbar.Snackbar
import databinding.PaywallDialogBinding
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import paywall.PaywallAction
import paywall.PaywallBillingListener
import paywall.PaywallClickListener
import paywall.PaywallDialogAdapterFactory
import paywall.PaywallJsonConfig
import paywall.PaywallLinkSpan
import paywall.PaywallViewModel
import ru.obtavia.app.models.PurchaseData
import results.PurchaseResultListener
import ru.obtavia.R
import ru.obtavia.app.models.PurchaseType
import ru.obtavia.app.ui.MainActivity
import app.subscription.SubscriptionPlan
import utils.applyButtonStyle
import utils.applyInsetAsPadding
import utils.dpToPx
import utils.navigateIfCurrentDefaults

class PaywallDialog : BaseDialogFragment<PaywallDialogBinding>(PaywallDialogBinding::inflate) {
    /**
     * state and viewModel are the same instance; viewModel is a read-only public alias.
     */
    private val state by fragmentViewModel<PaywallViewModel>()
    val viewModel: PaywallViewModel get() = state
    /**
     * Lazy and held by the dialog, so one adapter is reused across view recreations. Its callback
     * forwards the tapped plan to state.setSelectedPlan.
     */
    private val pricesAdapter by lazy {
        PaywallDialogAdapterFactory.createAdapter { plan ->
            state.setSelectedPlan(plan)
        }
    }
    override val screenName: String = "\u041f\u044d\u0439\u0432\u043e\u043b\u043b"
    /**
     * Built once with the dialog; onDestroy removes it from the nav controller's destination
     * listeners.
     */
    private val billingListener = PaywallBillingListener(this)

    override fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // All collectors below are cancelled when the view stops and started again on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // With collectLatest, a newer plans map cancels handling of the previous one.
                    // Only the map's values are submitted, in the map's iteration order.
                    state.plans.collectLatest {
                        // Обновляем данные в адаптере
                        pricesAdapter.submitList(it.values.toList())
                    }
                }
                launch { state.title.collect { binding.paywallTitle.text = it } }
                launch { state.subtitle.collect { binding.paywallSubtitle.text = it } }
                launch { state.actionLabel.collect { binding.paywallBuyActionButton.text = it } }
                // Exactly one of the content group and the progress view is visible for each
                // showLoading value.
                launch { state.showLoading.collect { binding.paywallContentGroup.isVisible = !it; binding.paywallProgress.isVisible = it } }

                launch {
                    state.error.collect {
                        // A null error shows nothing. A non-null error shows a long red Snackbar
                        // anchored to the buy button, whose retry action calls getProducts, and
                        // then turns loading off in the view model.
                        if (it != null) {
                            Snackbar.make(requireView(), it, Snackbar.LENGTH_LONG)
                                .setBackgroundTint(Color.RED)
                                .setAnchorView(binding.paywallBuyActionButton)
                                .setAction(R.string.retry) {
                                    state.getProducts()
                                }
                                .show()
                            state.setLoading(false)
                        }
                    }
                }

                launch { state.navigateToBrowser.collect { url -> WebViewFactory.openUrl(requireContext(), url) } }
                // Every selectedPlan value, null included, goes to handlePlanSelection to move the
                // highlighted row.
                launch { state.selectedPlan.collect { handlePlanSelection(it) } }

                launch { state.displayPrice.collect { binding.paywallPricePerPeriodValue.text = it } }
                launch { state.displayPeriod.collect { binding.paywallPricePeriodLabel.text = it } }

                // The buy button and the price section are visible exactly when their flows emit
                // true.
                launch { state.isBuyButtonVisible.collect { binding.paywallBuyActionButton.isGone = !it } }
                launch { state.isPriceSectionVisible.collect { binding.paywallPricePart.isGone = !it } }
            }
        }
    }

    private fun handlePlanSelection(plan: SubscriptionPlan?) {
        // getSelectedIndex turns the plan, which may be null, into an adapter position, and the
        // adapter marks that row as selected.
        val selectedIndex = state.getSelectedIndex(plan)
        pricesAdapter.selectedItemPosition = selectedIndex
    }

    override fun setupViews() {
        binding.apply {
            paywallRoot.applyInsetAsPadding(2)
            paywallButtonClose.apply {
                applyButtonStyle()
                // The close button and the buy button share PaywallClickListener and differ only
                // by their number, 0 and 1.
                setOnClickListener(PaywallClickListener(this@PaywallDialog, 0))
            }

            paywallBuyActionButton.setOnClickListener(PaywallClickListener(this@PaywallDialog, 1))

            // A single vertical divider 8 dp high is added to both recyclerView and
            // veiledRecyclerView, so both lists get the same spacing.
            val itemDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            itemDecoration.dividerHeight = requireContext().dpToPx(8)

            paywallRecycler.apply {
                recyclerView.addItemDecoration(itemDecoration)
                veiledRecyclerView.addItemDecoration(itemDecoration)
                isNestedScrollingEnabled = false
                setAdapter(pricesAdapter)
                setLayoutManager(LinearLayoutManager(requireContext()))
                addVeiledItems(4)
            }

            paywallProgress.onAction = PaywallAction(this@PaywallDialog, 1)

            paywallAgreementLinksText.apply {
                // The disclaimer must contain the agreement and privacy phrases exactly; otherwise
                // indexOf returns -1 and setSpan is given a negative start.
                val disclaimer = getString(R.string.paywall_disclaimer)
                val rawText = SpannableString(disclaimer)
                val agreement = getString(R.string.paywall_agreement)
                val privacy = getString(R.string.paywall_privacy)

                val agreementAction = PaywallAction(this@PaywallDialog, 2)
                val agreementStart = disclaimer.indexOf(agreement)
                // The span covers start up to start plus length. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge out of the link.
                rawText.setSpan(
                    PaywallLinkSpan(agreementAction, this@PaywallDialog, 0),
                    agreementStart,
                    agreement.length + agreementStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val privacyAction = PaywallAction(this@PaywallDialog, 3)
                val privacyStart = disclaimer.indexOf(privacy)
                rawText.setSpan(
                    PaywallLinkSpan(privacyAction, this@PaywallDialog, 0),
                    privacyStart,
                    privacy.length + privacyStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                text = rawText
                // A TextView without a LinkMovementMethod does not pass taps to clickable spans,
                // so the two links would not react.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    fun startPurchase() {
            // The guard ignores the call while products load or a purchase is running, so repeated
            // taps do not start a second purchase.
            if (!state.loading && !state.purchaseInProgress) {
                (activity as? MainActivity)?.showProgress()
                var purchaseJson: String? = null
                val product = state.selectedPlan.value
                if (product != null) {
                    // The plan's identifier, its price and a subtitle formatted with its name
                    // become the PurchaseData, marked isUpdated.
                    val serializablePurchaseData = PurchaseData(id = product.identifier,
                        title = getString(R.string.paywall_purchase_subtitle, product.name),
                        price = product.price, isUpdated = true)
                    // A serialization failure is only printed; purchaseJson stays null and the
                    // navigation below is skipped.
                    try {
                        purchaseJson = Json(builderAction = PaywallJsonConfig.INSTANCE)
                            .encodeToString(PurchaseData.serializer(), serializablePurchaseData)
                    } catch (e: Exception) {
                        println("Не удалось преобразовать объект " +
                                "$serializablePurchaseData в json строку. Ошибка: ${e.message}")
                    }
                }
                if (purchaseJson != null) {
                    // The JSON goes under purchase_data and the SUBSCRIPTION type under
                    // purchase_type to nav_purchase, with paywallDialog given as the current
                    // destination.
                    findNavController().navigateIfCurrentDefaults(
                        R.id.paywallDialog,
                        R.id.nav_purchase, bundleOf("purchase_data" to purchaseJson,
                            "purchase_type" to PurchaseType.SUBSCRIPTION))

                    // The listener is set each time a purchase starts; setting a new listener for
                    // the same key replaces the earlier one.
                    setFragmentResultListener("purchase_request_key", PurchaseResultListener(this, 10))
                }
            }
    }

    override fun onDestroyView() {
        // The adapter is detached before the view goes, because the lazy pricesAdapter outlives
        // the view and would otherwise stay registered with the old RecyclerView.
        binding.paywallRecycler.setAdapter(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        findNavController().removeOnDestinationChangedListener(billingListener)
        super.onDestroy()
    }

    companion object {
        /**
         * The progress view is shown exactly when isLoading is true; the buy button, links text
         * and plan list are shown exactly when it is false.
         */
        fun setLoading(dialog: PaywallDialog, isLoading: Boolean) {
            with(dialog.binding) {
                paywallBuyActionButton.visibility = if (isLoading) View.GONE else View.VISIBLE
                paywallAgreementLinksText.visibility = if (isLoading) View.GONE else View.VISIBLE
                paywallProgress.visibility = if (!isLoading) View.GONE else View.VISIBLE
                paywallRecycler.visibility = if (isLoading) View.GONE else View.VISIBLE
            }
        }
    }
}
