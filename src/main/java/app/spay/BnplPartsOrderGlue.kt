package app.spay

import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.obtavia.R
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/** What the pay-in-parts screen throws when its views are asked for outside the view's life. */
object FragmentErrors {
    @JvmField
    val BINDING_MISSING = IllegalStateException("The screen's binding is not created yet")
}

/**
 * The pay-in-parts screen's buttons by [kind]: 0 pay in parts, 1 cancel (back to the sheet's
 * previous step), 2 the chosen card (the card list, when there is more than one card).
 */
class BnplOrderClickListener(private val fragment: BnplPartsOrderFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.onEvent(PayClicked)
            1 -> fragment.viewModel.router.dispatch(BackAction.INSTANCE)
            else -> fragment.viewModel.onEvent(CardClicked)
        }
    }
}

/**
 * The terms' checkbox: paying in parts can be tapped only while it is checked and the plan has a
 * schedule, and the view model keeps the user's approval.
 */
class BnplApprovalCheckListener(
    private val binding: BnplPartsOrderBinding,
    private val fragment: BnplPartsOrderFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        binding.spaySlobButtonPayPartsButton.isEnabled = checked && !fragment.viewModel.plansState.value?.graphBnpl?.payments.isNullOrEmpty()
        fragment.viewModel.onEvent(BnplApprovalChanged(checked))
    }
}

/** A link of the terms' text: a tap opens the document at [url] ([index]: its position in the text). */
class LinkSpan(private val screen: Any, private val index: Int, private val url: String, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (kind == 1) (screen as BnplPartsOrderFragment).viewModel.onEvent(DocumentClicked(index, url))
    }
}

/**
 * The pay-in-parts screen's collectors of its view model's flows into its views, while the screen
 * is started, by [kind]: 1 a plan (pay in parts is possible only with a schedule and the terms
 * accepted), 2 the schedule (pay in parts says what is paid now, the first payment).
 */
class BindingFlowCollector(
    private val fragment: BnplPartsOrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val binding: BnplPartsOrderBinding,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow) { _, value ->
        if (kind == 1) {
            val payments = (value as PaymentPlanBnplResponseBody).graphBnpl?.payments
            binding.spaySlobButtonPayPartsButton.isEnabled =
                !payments.isNullOrEmpty() && binding.spaySlobChckAgreementConditions.isChecked
        } else {
            @Suppress("UNCHECKED_CAST")
            val first = (value as List<InstallmentItem>).firstOrNull() ?: return@collectWhileStarted
            val sum = PaymentUtils.buildAmountText(first.amount, first.currency ?: "").resolveText(fragment.requireContext())
            binding.spaySlobButtonPayPartsButton.text = fragment.getString(R.string.spay_bnpl_pay_now, sum.trim())
        }
    }
}

/** Collectors of the screen's flows into ViewUpdater of [kind] (0 the terms' text, 1 the schedule). */
class FragmentFlowCollector(
    private val fragment: BnplPartsOrderFragment,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val screen: BnplPartsOrderFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectWhileStarted(fragment, flow, ViewUpdater(screen, kind))
}
