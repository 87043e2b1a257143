package app.spay

import app.log.LoggerRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import spay.sdk.SPaySdkApp
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

/**
 * The pay sheet's pay-in-parts steps, for its router (CardSelectionRouterImpl): [openPlan] asks the
 * server for the order's plan and shows the pay-in-parts screen; [navigate] follows that screen:
 * paying (in parts only while the BNPL feature allows it), the card list, a document of the terms.
 */
class BnplRouting(
    private val scope: CoroutineScope,
    private val network: SpayNetwork,
    private val store: CheckoutStore,
    private val screens: ScreenStateStore,
    private val features: FeatureSettings,
) {
    private val handler get() = features.featureHandlers[FeatureType.BNPL] as BnplFeatureHandlerBase?

    /** The user chose to pay in parts: the plan is loaded into the checkout and its screen shown. */
    fun openPlan() = scope.launch {
        handler?.onEvent(UserBnplToggle(true))
        handler?.onEvent(MerchantBnplToggle(SPaySdkApp.instance.config?.enableBnpl == true))
        val plan = network.api.getPaymentPlanBnpl(PaymentBnplPlanRequestBody(store.sessionId, store.merchantData?.orderId))
        if (plan is ContentResponse.Success) {
            // The bank offers parts when its plan has a schedule.
            handler?.onEvent(BankBnplToggle(!plan.data.graphBnpl?.payments.isNullOrEmpty()))
            store.setBnplResponse(plan)
            screens.postEvent(BnplPartsScreen)
            // The titles of the documents the terms' text links to, for the document screen.
            val links = plan.data.offerText?.let { PaymentUtils.parseUrlTags(it).links }.orEmpty()
            store.errorState.value = GetAgreementLinksTitlesUseCase()(GetAgreementLinksTitlesUseCaseRequestParams(links))
        } else {
            LoggerRegistry.rootLogger.error("No pay-in-parts plan: $plan")
        }
    }

    fun navigate(destination: BnplDestination) {
        when (destination) {
            is PaymentDestination -> scope.launch { pay(destination) }
            is CardListDestination -> screens.postEvent(CardListScreen)
            // The document screen (AgreementFragment) takes its link from the state's event.
            is DocumentDestination ->
                screens.updateState(ScreenState(AgreementScreen, OrderScreenDataWithUri(DefaultAnalytics.INSTANCE, destination.url)))
        }
    }

    /** Pays the order (PerformPayOrderAction) with its card, else the card chosen or last paid with. */
    fun payOrder(action: PerformPayOrderAction) = scope.launch {
        val tool = action.selectedPaymentToolInfo ?: store.selectedCard ?: return@launch
        pay(PaymentDestination(false, tool, action.isBnplEnabled == true, action.bonuses))
    }

    /**
     * Pays the order with the chosen card and shows the order's state as the server answers it; a
     * payment in parts that fails offers to pay without parts (RetryWithoutBnplFragment); a payment
     * the server's fraud check holds for review shows the check (FraudCheckFragment), whose
     * confirmation pays again with the user's answer.
     */
    private suspend fun pay(destination: PaymentDestination) {
        store.selectedCard = destination.tool
        val body = PaymentTokenRequestBody(store.sessionId, store.merchantData?.orderId, destination.tool.cardNumber, store.fraudInfo)
        val response = network.api.paymentToken(body)
        val answer = (response as? ContentResponse.Success)?.data
        val check = ((response as? ContentResponse.Failure)?.error as? ErrorEntity.ApiError)?.fraudMonCheckResult
        when {
            answer != null -> screens.postEvent(PaymentStatusScreen(answer.orderId, answer.status, destination.bnplEnabled))
            check?.actionCode == "REVIEW" -> screens.postEvent(ReviewModeEvent(OtpReviewMode(check)))
            destination.bnplEnabled -> screens.postEvent(RetryWithoutBnplScreen)
            else -> LoggerRegistry.rootLogger.error("The payment was not taken")
        }
    }
}

/** A payment in parts failed: the sheet offers to pay the order without parts. */
object RetryWithoutBnplScreen : CardsContent()
