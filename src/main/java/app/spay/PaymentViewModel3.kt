/*
 * Turns the store's response flow into chained StateFlows for the checkout screen and routes user
 * events to metrics, store updates and navigation. responseFlow feeds cardsState and plansState.
 * Plans lead to schedule items, their summed amount and the offer text, and cards lead to the
 * priority tool and the tool matched against it. Every stateIn flow starts at null and computes
 * only while collected, except planDisplayState, which runs eagerly. onEvent acts on the values
 * these flows last held.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import app.datastore.DispatchLambda
import app.device.LocationUtils
import app.ui3.LaunchedFlow
import app.work.IoTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import kotlinx.coroutines.flow.mapLatest
import app.spay.RevokeInitiator as FeatureSource

/**
 * Owns payment state and selection logic for checkout.
 */
class PaymentViewModel3(
    eventSender: BaseViewModelScope,
    store: CheckoutStore,
    val cardSelectionActions: CardSelectionActions,
    val router: CardSelectionRouter,
    val featureSettings: FeatureSettings,
    val viewFlags: ViewFlags,
    val locationUtils: LocationUtils?,
) : BaseViewModel(eventSender, store, router) {
    val cacheSnapshot = CacheSnapshot

    val amountState: StateFlow<*>

    val bnplOffer: StateFlow<*>

    val cardsState: StateFlow<ListOfCardsResponseBody?>

    val plansState: StateFlow<PaymentPlanBnplResponseBody?>

    val canRetryState: StateFlow<*>

    val canConnectState: StateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?>

    val canPayState: StateFlow<*>

    val canRetryVisibleState: StateFlow<*>

    val offerTextState: StateFlow<*>

    /** The schedule as the screen's list shows it (the same items as canRetryState). */
    val selectedPlanState: StateFlow<*>
        get() = canRetryState

    init {
        // store must be a PaymentState; any other type fails this cast with ClassCastException at
        // construction.
        val state = store as PaymentState
        val source = state.responseFlow
        amountState = MutableStateFlow(state.orderAmount).asStateFlow()
        bnplOffer = state.bnplOfferState
        (this.store as PaymentState).payStrategy.value
        // Clears the global trackingEnabled flag for every PaymentUtils caller, not only this
        // screen, and nothing here sets it back.
        PaymentUtils.trackingEnabled = false

        cardsState = source.mapLatest { it?.listOfCardsResponseBody }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        plansState = source.mapLatest { store.planWithFirstAmount(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        canRetryState = plansState.mapLatest { it.scheduleItems() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Sums the amount fields of the schedule items, so four items of 2500 give 10000; a null
        // list gives null.
        val selectedToolState = canRetryState.mapLatest { items -> items?.sumOf { it.amount } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        val orderCurrencyState = source.mapLatest(OrderCurrencyLambda(2, null).suspending1())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // The priority tool is chosen from the cards using the store's order amount.
        canConnectState = cardsState.mapLatest { it.priorityTool(state.orderAmount) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Emits the tool that the card list's matchingTool returns for the priority tool, and
        // re-emits when either side changes.
        canPayState = combine(
            LaunchedFlow(cardsState, 3),
            LaunchedFlow(canConnectState, 3),
        ) { cards, tool -> (cards as ListOfCardsResponseBody).matchingTool(tool as ListOfCardsResponseBody.PaymentToolInfo.Tool) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        canRetryVisibleState = combine(
            selectedToolState,
            orderCurrencyState,
            AmountCreator(3, null, 0).suspending2(),
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        val planDisplayState = plansState.mapLatest(DispatchLambda(this, null, 23))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // Parsed once, from plansState's value at construction. The MutableStateFlow wrapping it
        // is never updated, so later plan changes reach offerTextState only through
        // planDisplayState.
        val parsedOffer = plansState.value?.offerText?.let { PaymentUtils.parseUrlTags(it) }
        offerTextState = combine(
            planDisplayState,
            MutableStateFlow(parsedOffer),
            CombineSuspendFunction(3, null, 1).suspending2(),
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    fun onEvent(event: PaymentUtils) {
        when (event) {
            is PayClicked -> {
                eventSender.send(MetricEvent(MetricAction.TOUCH_PAY, 7, 2))
                val selectedTool = canConnectState.value ?: return
                val toolList = cardsState.value?.paymentToolInfo?.toolList ?: return
                // first throws NoSuchElementException if no tool in the list has the priority
                // tool's card number.
                val tool = toolList.first { it.cardNumber == selectedTool.cardNumber }
                // BNPL counts as enabled only when both the user and the system sources report it;
                // the refresh-token flag comes from viewFlags only while that feature is enabled.
                val bnplEnabled =
                    FeatureChecks.isEnabled(featureSettings, FeatureType.BNPL, FeatureSource.BY_USER) &&
                        FeatureChecks.isEnabled(featureSettings, FeatureType.BNPL, FeatureSource.BY_SYSTEM)
                val refreshTokenAllowed =
                    if (FeatureChecks.isEnabled(featureSettings, FeatureType.REFRESH_TOKEN, null)) {
                        viewFlags.refreshTokenAvailable
                    } else {
                        false
                    }
                (router as CardSelectionRouterImpl).navigate(
                    PaymentDestination(refreshTokenAllowed, tool, bnplEnabled, null)
                )
            }

            is BackgroundRequested -> {
                viewModelScope.launch(Dispatchers.IO, block = IoTask(this, null, 7))
            }

            is CardClicked -> {
                // A missing list counts as zero; with one card or none, the tap sends no metric
                // and does not navigate.
                val toolCount = cardsState.value?.paymentToolInfo?.toolList?.size ?: 0
                if (toolCount > 1) {
                    eventSender.send(MetricEvent(MetricAction.TOUCH_CARD, 7, 2))
                    (router as CardSelectionRouterImpl).navigate(CardListDestination(cacheSnapshot, null, false))
                }
            }

            is BnplApprovalChanged -> {
                (store as PaymentState).bnplApproved.value = event.approved
                eventSender.send(MetricEvent(MetricAction.TOUCH_APPROVE_BNPL, 7, 2))
            }

            is DocumentClicked -> {
                // Only document types 0 and 1 send a metric, but navigation to the URL happens for
                // every type.
                when (event.documentType) {
                    0 -> eventSender.send(MetricEvent(MetricAction.TOUCH_CONTRACT_VIEW, 7, 2))
                    1 -> eventSender.send(MetricEvent(MetricAction.TOUCH_AGREEMENT_VIEW, 7, 2))
                }
                (router as CardSelectionRouterImpl).navigate(DocumentDestination(event.url))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
