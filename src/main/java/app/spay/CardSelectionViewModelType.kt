package app.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * The card choice's view model (CardSelectionFragment): the order's screen data the header shows
 * ([promoBannersFlow]: its sum and its promo banners), the user's cards ([cardsStateHolder]) and
 * whether more cards can be added ([cardsFlow]), the bonuses each card earns ([bonusesFor]). A card chosen is kept in the checkout and goes to
 * the router, which shows the order; the header's back closes the sheet.
 */
class CardSelectionViewModelType(
    scope: BaseViewModelScope,
    store: CheckoutStore,
    private val sheetRouter: CardSelectionRouter,
) : BaseViewModel(scope, store, sheetRouter) {

    private val checkout = store

    val promoBannersFlow: StateFlow<OrderScreenDataResponse?> = store.screenData

    val cardsStateHolder: StateFlow<List<ListOfCardsResponseBody.PaymentToolInfo.Tool>> = store.screenData
        .map { it?.listOfCardsResponseBody?.paymentToolInfo?.toolList.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, store.getToolList2().orEmpty())

    val cardsFlow: StateFlow<Boolean> = store.screenData
        .map { it?.listOfCardsResponseBody?.paymentToolInfo?.additionalCards == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, store.screenData.value?.listOfCardsResponseBody?.paymentToolInfo?.additionalCards == true)

    /** Whether the screen is shown (ScreenState.IDLE when started, LOADING when stopped). */
    var shown = false
        private set

    fun handleEvent(event: ScreenState) {
        shown = event === ScreenState.IDLE
    }

    /** The bonuses withdrawn from the order's sum (none: its amount is null). */
    val withdrawBonuses: StateFlow<WithdrawBonuses> = store.scrollState

    /** The order's state that the bonus count reads (the order screen's store over the same checkout). */
    private val payment by lazy { PaymentStore(eventSender, checkout, eventSender.features, sheetRouter) }

    /** The bonuses paying with [card] earns, as BonusesAmountCoroutine counts them (0 while the feature is off). */
    fun bonusesFor(card: ListOfCardsResponseBody.PaymentToolInfo.Tool): Int =
        BonusesAmountCoroutine(payment, checkout).invokeSuspend(
            card,
            checkout.screenData.value?.spasiboBonusesResponseBody,
            checkout.scrollState.value.amount != null,
            checkout.screenData.value?.listOfCardsResponseBody,
        )

    fun chooseCard(card: ListOfCardsResponseBody.PaymentToolInfo.Tool) {
        checkout.selectedCard = card
        sheetRouter.dispatch(CardChosen(card))
    }

    fun back() = sheetRouter.dispatch(BackAction.INSTANCE)
}

/** A card chosen on the card list: the router shows the order, to be paid with it. */
data class CardChosen(val card: ListOfCardsResponseBody.PaymentToolInfo.Tool) : ShowScreenEventBase()
