package app.spay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.CreateOtpSdkResponseBody

/**
 * The pay sheet's navigation: opens the session ([start]), then turns the screens' events into
 * the next screen: a phone number asks the server for an OTP (OTP step), a confirmed OTP loads
 * the user's cards (card list) and, while the feature is on, the user's bonuses, a chosen card shows the order, paying in parts its plan (BnplRouting);
 * back and close go to the sheet; the OTP's attempts spent show the OTP error, an account with no
 * card the no-card screen, cards none of which holds the order's sum the no-matching-cards screen
 * (its issue button opens the offer's page, [navigateToDirectionFromNoMatchingCardsToDirectionIssueCard]), the fraud check's deny the deny screen, the user's block the profile (UserModeEvent);
 * paying with the merchant's card binding opens the binding's session and OTP instead, which pays the order (BindingRouting)
 * ([events]).
 */
class CardSelectionRouterImpl(
    private val scope: CoroutineScope,
    private val network: SpayNetwork,
    private val store: CheckoutStore,
    private val screens: ScreenStateStore,
    private val features: FeatureSettings = FeatureSettings(),
) : CardSelectionRouter, SpayRouter {

    /** The pay-in-parts steps. */
    private val bnpl = BnplRouting(scope, network, store, screens, features)

    /** The user's bonuses for the order, loaded with the cards while the feature is on. */
    private val bonuses = BonusesRepository(network.api, store)

    /** Where the pay-in-parts screen sends the sheet. */
    fun navigate(destination: BnplDestination) = bnpl.navigate(destination)

    private val sheetEvents = MutableSharedFlow<ShowScreenEventBase>(extraBufferCapacity = 8)

    /** What the sheet itself does (close). */
    val events = sheetEvents.asSharedFlow()

    /** The phone the OTP went to. */
    var phone: String = ""
        private set

    private val authorization: String
        get() = store.merchantData?.authorization ?: ""

    fun start() = scope.launch {
        if (store.payStrategy.value is PayStrategy.PayWithBinding) return@launch BindingRouting.start(network, store, screens)
        val merchant = store.merchantData
        val session = network.api.getSessionId(SessionIdRequestBody(merchant?.merchantLogin, merchant?.orderId))
        if (session is ContentResponse.Success) {
            store.setSessionResponse(session)
            screens.postEvent(PhoneNumberScreen)
        } else {
            sheetEvents.tryEmit(CloseAction.INSTANCE)
        }
    }

    override fun navigateToDirectionFromNoMatchingCardsToDirectionIssueCard() {
        (screens.stateFlow.value.screenContent as? NoMatchingCardsContent)?.offer.issueLink()?.let { sheetEvents.tryEmit(IssueCardDirection(it)) }
    }

    override fun finishFlowToApp() = dispatch(CloseAction.INSTANCE)

    override fun dispatch(event: ShowScreenEventBase) {
        when (event) {
            is StartWebAuthorizationWithPhoneNumber -> scope.launch {
                phone = event.number
                val body = CreateOtpSdkRequestBody(store.merchantData?.orderId, store.sessionId, null, phone)
                when (val otp = CreateOtpSdkUseCase(network)(authorization, body)) {
                    is CreateOtpSdkResponseBody -> screens.postEvent(OtpScreen(phone))
                    is FraudMonResult -> dispatch(otp)
                }
            }
            is HandleConfirmOtpResult -> if (event.result is ConfirmLimitError) screens.postEvent(OtpErrorScreen) else if (event.result is ConfirmSuccessState) scope.launch {
                val body = ListOfCardsRequestBody(store.sessionId, store.merchantData?.merchantLogin, false, store.merchantData?.orderId)
                val cards = GetListOfCardsUseCase(network)(GetListOfCardsUseCaseRequestParams(authorization, body))
                if (cards is ListOfCardsResult) {
                    store.setCardsResponse(ContentResponse.Success(cards.listOfCardsResponseBody), false)
                    if (FeatureFlags.isFeatureEnabled(features, Feature.S_BONUSES, null)) {
                        bonuses.load(BonusesRequest(SpasiboBonusesRequestBody(store.sessionId, store.merchantData?.orderId)), scope)
                    }
                    screens.postEvent(cards.listOfCardsResponseBody.cardsScreen())
                } else {
                    sheetEvents.tryEmit(CloseAction.INSTANCE)
                }
            }
            is FraudMonResult -> when (val review = event.fraudMonReviewState) {
                is DenyBlock -> screens.postEvent(ReviewModeEvent(DenyBlockMode(review.fraudMonCheckResult)))
                is DenyState -> screens.postEvent(ReviewModeEvent(DenyMode(review.fraudMonCheckResult)))
            }
            is PayWithBindingOtp -> scope.launch { BindingRouting.pay(network, store, screens, event.otp) }
            is CardChosen -> screens.postEvent(OrderScreen(event.card.cardNumber.orEmpty()))
            is PerformPayOrderAction -> bnpl.payOrder(event)
            is OpenBnpl -> bnpl.openPlan()
            is ScreenTransition -> screens.postEvent(BnplPartsScreen)
            is BackToOrder -> screens.postEvent(OrderScreen(store.selectedCard?.cardNumber.orEmpty()))
            is UserModeEvent -> screens.postEvent(UserProfile(event.mode))
            else -> sheetEvents.tryEmit(event)
        }
    }
}
