package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import spay.sdk.domain.model.response.OrderScreenDataResponse

/**
 * The order screen's view model: the order as the checkout ([stateHolder]) holds it once a card is
 * chosen (its sum, the merchant, the card paid with, the pay-in-parts plan and bonuses the server sent), the
 * screen's shown state ([dispatch]) and its buttons' events; [featureConfig] the SDK's features.
 */
class PaymentStore(
    scope: BaseViewModelScope,
    val stateHolder: CheckoutStore,
    val featureConfig: FeatureSettings,
    val router: CardSelectionRouter,
) : BaseViewModel(scope, stateHolder, router) {
    private val checkout = stateHolder

    /** The order's screen data: the merchant and the sum the pay button names. */
    val stateFlow: StateFlow<OrderScreenDataResponse?> = checkout.screenData

    /** Hints for the hint list (nothing in the build sends one yet). */
    val errorEvents: Flow<List<HintHelperItem>> = emptyFlow()

    /** The user cancelled the order. */
    val cancelConfirmEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Whether paying in parts may be offered. */
    val bnplTotalEvents: StateFlow<Boolean> = checkout.canShowBnplPage

    /** The card the order is paid with. */
    val selectedCardEvents = MutableStateFlow(checkout.selectedCard)

    /** Who pays: the phone the sheet's OTP went to. */
    val showScreenEvents: Flow<String> =
        MutableStateFlow((router as? CardSelectionRouterImpl)?.phone.orEmpty())

    /** The sums of the amount list: the order's, then paying in parts' when a plan is loaded. */
    val amountListEvents: StateFlow<List<Any>> = checkout.screenData.map { amountItems(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, amountItems(checkout.screenData.value))

    /** The server's bonuses for the order (the summary). */
    val bonusEvents = checkout.screenData.map { it?.spasiboBonusesResponseBody }

    /** The same for the switch paying with bonuses. */
    val bonusInfoEvents = checkout.screenData.map { it?.spasiboBonusesResponseBody }

    /** The plan's parts the graph shows. */
    val bnplCardEvents = checkout.screenData.map { data ->
        data?.paymentPlanBnplResponseBody?.graphBnpl?.payments.orEmpty().map { (it.amount ?: 0L).formatAmount() }
    }

    /** The order's outcome (nothing in the build sends one yet: paying from this screen waits). */
    val orderEvents: Flow<Any?> = emptyFlow()

    /** Whether the screen is shown (unknownError when started, serverError when stopped). */
    var shown = false
        private set

    /** The user's choice of paying with bonuses. */
    var payWithBonuses = false

    fun dispatch(event: ErrorCategory) {
        shown = event === ErrorCategory.unknownError
    }

    private fun amountItems(data: OrderScreenDataResponse?): List<Any> {
        val amount = data?.listOfCardsResponseBody?.orderInfo?.orderAmount ?: return emptyList()
        val payments = data.paymentPlanBnplResponseBody?.graphBnpl?.payments.orEmpty()
        val parts = payments.firstOrNull()?.let { BnplAmountItem(it.amount ?: 0L, payments.sumOf { p -> p.amount ?: 0L }, amount.currency) }
        return listOfNotNull(OrderAmountItem(amount.amount, amount.currency), parts)
    }
}
