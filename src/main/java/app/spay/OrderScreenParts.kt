package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.obtavia.R
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView

/** The order screen's views (OrderFragment.inflateBinding, spay_layout_order). */
class OrderBinding(
    private val rootView: NestedScrollView,
    @JvmField val cancelButton: AppCompatButton,
    @JvmField val bnplButton: BnplButtonCompositeView,
    @JvmField val cardSelectionView: CardView,
    @JvmField val compoundWallet: CardItemBinding?,
    @JvmField val selectedCard: CardItemBinding?,
    @JvmField val payButton: MaterialButton,
    @JvmField val amountList: RecyclerView,
    @JvmField val helperList: RecyclerView,
    @JvmField val graphView: SpayBnplGraphCompositeView,
    @JvmField val bonusView: SpayBonusOverallCompositeView,
    @JvmField val userDataView: SpayUserDataCompositeView,
    @JvmField val clientNameView: AppCompatTextView,
    @JvmField val spasiboButton: SpasiboBonusesButtonCompositeView,
) : ViewBinding, StateObserver {
    override fun getRoot(): View = rootView

    /** RepeatOnStartedBlock's cases: 1 the card paid with (its number and money), 0 the amount list's sums. */
    override fun onState(case: Int, value: Any?) {
        if (case == 1) {
            val card = value as ListOfCardsResponseBody.PaymentToolInfo.Tool?
            selectedCard?.titleView?.text = card?.cardNumber.orEmpty()
            selectedCard?.descriptionView?.text = card?.amountData?.let { money(it.amount, it.currency) }.orEmpty()
        } else {
            (amountList.adapter as CompositeAdapter).submit(value as List<*>)
        }
    }
}

/** The order screen's card rows: the card paid with and the compound wallet (CardItemBinding's two layouts). */
object CardIncludeBinding {
    fun bindSelectedCard(view: View): CardItemBinding? = CardItemBinding.bindCardItem(view)

    fun bindCompoundWallet(view: View): CardItemBinding? = CardItemBinding.bindWalletItem(view)
}

/** A sum on the order screen's amount list (spay_rv_item_order_amount). */
class SpayRvItemOrderAmountBinding(
    private val rootView: View,
    @JvmField val amount: AppCompatTextView,
    @JvmField val oldAmount: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The pay-in-parts sum on the order screen's amount list (spay_rv_item_bnpl_payment). */
class SpayRvItemBnplPaymentBinding(
    private val rootView: View,
    @JvmField val amount: AppCompatTextView,
    @JvmField val bnplTotal: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The order's sum on the amount list, in minor units. */
data class OrderAmountItem(val amount: Long, val currency: String?)

/** The pay-in-parts sums on the amount list: the first payment ([now]) and the parts' [total]. */
data class BnplAmountItem(val now: Long, val total: Long, val currency: String?)

/**
 * The order screen's buttons by [kind]: 0 pay (the router's payment of the order with the card), 1
 * cancel, 2 pay in parts (the plan), 3 the card (back to the card list).
 */
class OrderClickListener(private val fragment: OrderFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val model = fragment.viewModel
        when (kind) {
            0 -> model.router.dispatch(PerformPayOrderAction(false, model.selectedCardEvents.value, false, null))
            1 -> model.cancelConfirmEvents.tryEmit(Unit)
            2 -> model.router.dispatch(OpenBnpl)
            4 -> model.router.dispatch(UserModeEvent(FallbackScreen))
            else -> model.router.dispatch(BackAction.INSTANCE)
        }
    }
}

/** The switch paying with bonuses: the view model keeps the user's choice. */
class PageScrollListener(private val fragment: OrderFragment) : SpasiboBonusesButtonCompositeView.Listener {
    override fun onChanged(checked: Boolean) {
        fragment.viewModel.payWithBonuses = checked
    }
}

/** A hint of the order screen's hint list tapped ([kind] 1: its cross, which dismisses it). */
class ClickAction(private val fragment: OrderFragment, private val kind: Int) : (ShowCaseTag1) -> Unit {
    override fun invoke(hint: ShowCaseTag1) {
        if (kind == 1) {
            fragment.helperAdapter.submitList(fragment.helperAdapter.currentList - hint)
        }
    }
}

/** The order screen's bonus adapter slot ([kind] 1); the bonuses show in their composite views. */
class RetryState(val kind: Int = 0)

/** An item of a hint list. */
typealias ShowCaseTag1 = HintHelperItem

typealias ItemDiffCallback<T> = DiffUtil.ItemCallback<T>

/** A row of a ClickableAdapter over its [binding] (its ViewBindingHolder): a hint row shows the hint's text. */
class BindingRowHolder(val binding: ViewBinding, private val listener: (ShowCaseTag1) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Any) {
        val row = binding as FolderItemBinding
        val hint = item as HintHelperItem
        (row.secondView as AppCompatTextView).text = (hint.text as? UiText.Raw)?.text
        (row.firstView as View).setOnClickListener { listener(hint) }
    }
}

/**
 * The order screen's collectors into its [binding] by [kind]: 0 the order's outcome (nothing sends
 * one yet), 1 who pays, 2 the hint list's hints.
 */
class ObserveTask(
    private val fragment: OrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: OrderBinding,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        when (kind) {
            1 -> binding.userDataView.text = value as String
            2 -> fragment.helperAdapter.submitList(value as List<HintHelperItem>)
            else -> Unit
        }
    }
}

/**
 * The order screen's collectors into its [binding] by [kind]: 0 the server's bonuses (the most
 * points the order can take), 2 the offer to pay in parts (shown while it may be offered).
 */
class ContextTask(
    private val fragment: OrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: OrderBinding,
    @Suppress("UNUSED_PARAMETER") context: android.content.Context,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        if (kind == 2) {
            binding.bnplButton.visibility = if (value == true) View.VISIBLE else View.GONE
        } else {
            val points = (value as SpasiboBonusesResponseBody?)?.loyaltyAppInfo?.maxPointsAmount
            binding.bonusView.text = points?.toString().orEmpty()
            binding.bonusView.visibility = if (points == null) View.GONE else View.VISIBLE
        }
    }
}

/** The switch paying with bonuses shows once the server sent the order's bonuses ([flow] drops none). */
class OrderBonusSwitchJob(
    private val fragment: OrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") screen: OrderFragment,
    private val binding: OrderBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, _ ->
        binding.spasiboButton.visibility = View.VISIBLE
    }
}

/** The pay-in-parts plan's parts in the order screen's graph. */
class OrderBnplGraphJob(
    private val fragment: OrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: OrderBinding,
    @Suppress("UNUSED_PARAMETER") screen: OrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        @Suppress("UNCHECKED_CAST")
        binding.graphView.setParts(value as List<String>)
    }
}
