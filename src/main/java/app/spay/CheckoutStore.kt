/*
 * Caches one checkout's server answers (the session, the card list and the pay-in-parts plan) in
 * private fields, and publishes what the screens read through StateFlows. setCardsResponse,
 * setBnplResponse and setPartsBnplResponse each store their answer, then rebuild screenData from
 * the cached card list paired with the cached plan. So screenData stays null until a card list
 * with data is cached. The plan setters pair only with a card list cached under the flag false.
 * reset clears chosen groups of this state, while setScreenData and setSpasiboBonuses only patch
 * screen data that already exists.
 */
package app.spay

import jobs.PendingJobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import spay.sdk.domain.model.FraudMonInfo
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PartsPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.mapToPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody
import spay.sdk.domain.model.response.bnpl.ButtonBnpl


class CheckoutStore(scope: CoroutineScope) : SPayContract, PaymentState {
    var merchantData: MerchantData? = null
    /**
     * Whether the cached card list was loaded with additional cards. getCardsResponseFor hands the
     * list out only to callers passing the same value, null included.
     */
    var additionalCardsFlag: Boolean? = null

    private var sessionResponse: ContentResponse.Success<SessionIdResponseBody>? = null
    private var cardsResponse: ContentResponse.Success<ListOfCardsResponseBody>? = null
    private var bnplResponse: ContentResponse.Success<PaymentPlanBnplResponseBody>? = null

    val installmentOrderId = MutableStateFlow<Any?>(null)

    private val canShowBnplPageState = MutableStateFlow(true)
    val canShowBnplPage = canShowBnplPageState.asStateFlow()

    private val screenDataState = MutableStateFlow<OrderScreenDataResponse?>(null)
    val screenData = screenDataState.asStateFlow()

    /** The titles of the terms' documents by their links (GetAgreementLinksTitlesUseCase fills it). */
    @JvmField val errorState = MutableStateFlow<Map<String, String>?>(null)

    val amountState = MutableStateFlow<Any?>(null)

    /**
     * Starts null because bnplResponse is still null when this initializer runs. setBnplResponse,
     * setPartsBnplResponse and reset branch 4 update it afterwards.
     */
    private val bnplDataState = MutableStateFlow(bnplResponse?.data)

    /**
     * Likewise null at construction. setCardsResponse fills it and reset branch 4 clears it.
     */
    private val cardsDataState = MutableStateFlow(cardsResponse?.data)

    private val bannerListState =
        MutableStateFlow<List<ListOfCardsResponseBody.PromoInfo.BannerData>?>(null)

    private val merchantInfoState = MutableStateFlow<ListOfCardsResponseBody.MerchantInfo?>(null)
    val merchantInfo = merchantInfoState.asStateFlow()

    val userPhoneNumber: String = ""
    var pendingJobs = PendingJobs()

    val seenCardIds = mutableSetOf<String>()

    private val sessionIdState = MutableStateFlow("-1")

    private val tabIndexState = MutableStateFlow(0)
    val tabIndex = tabIndexState.asStateFlow()

    /**
     * Bonus withdrawal state. setSpasiboBonuses writes its amount, and reset branch 4 replaces it
     * with a fresh WithdrawBonuses.
     */
    private val scrollStateFlow: MutableStateFlow<WithdrawBonuses> = MutableStateFlow(
        WithdrawBonuses()
    )
    val scrollState = scrollStateFlow.asStateFlow()

    private val payStrategyState = MutableStateFlow<PayStrategy>(PayStrategy.BasePay)
    override val payStrategy = payStrategyState.asStateFlow()

    /** How the sheet pays (the SDK's start: PayWithBinding for the merchant's card binding). */
    fun setPayStrategy(strategy: PayStrategy) {
        payStrategyState.value = strategy
    }

    /** The order's screen data, as the pay-in-parts screen reads it. */
    override val responseFlow get() = screenData

    /** The order's sum in minor units, from the loaded cards' answer (null before it). */
    override val orderAmount: Long?
        get() = cardsResponse?.data?.orderInfo?.orderAmount?.amount

    /** The server's pay-in-parts button of the loaded plan. */
    override val bnplOfferState = MutableStateFlow<ButtonBnpl?>(null)

    /** Whether the user accepted the terms of paying in parts. */
    override val bnplApproved = MutableStateFlow(false)

    var orderId: String? = null
    var extraInfo: String? = null
    var fraudChecked: Boolean = false
    var fraudInfo: FraudMonInfo? = null
    var pendingMessage: String = ""
    var retryCount: Int = 0
    var helperScenario: HelperScenario? = null

    /** The card chosen on the card list, which the order is paid with. */
    var selectedCard: ListOfCardsResponseBody.PaymentToolInfo.Tool? = null

    /**
     * Reads the first instalment of the plan held in screenData rather than in bnplResponse, so it
     * gives 0 until screen data with a plan exists. Any null along the path, or an empty payment
     * list, also gives 0.
     */
    fun getFirstPaymentAmount(): Long {
        val data = screenData.value?.paymentPlanBnplResponseBody
        val payments = data?.graphBnpl?.payments
        val payment = payments?.firstOrNull()
        val amount = payment?.amount
        return amount?.toLong() ?: 0L
    }

    /**
     * Returns the cached card list only when it exists and was stored with the same flag. For
     * example, a list cached with true and asked for with false gives null, while two nulls match.
     */
    fun getCardsResponseFor(b: Boolean?): ContentResponse.Success<ListOfCardsResponseBody>? {
        if (!(additionalCardsFlag != b || cardsResponse == null)) {

            return cardsResponse
        }
        return null
    }

    // The argument selects which part of the cached state is cleared; 0 is not a valid scope
    fun reset(i: Int) {
        // An argument of 0 throws NullPointerException below. An ordinal outside 0 to 5 matches no
        // branch and clears nothing.
        if (i != 0) {
            // The branch is chosen by PaymentUtils.ordinalOf(i), not by i itself.
            when (PaymentUtils.ordinalOf(i)) {
                0 -> {
                    sessionResponse = null
                    installmentOrderId.value = null

                }

                1 -> {
                    cardsResponse = null
                    installmentOrderId.value = null
                    amountState.value = null

                }

                2 -> {
                    bnplResponse = null
                    installmentOrderId.value = null
                }

                // Clears every cached answer and the order's screen data, id and amount, but keeps
                // merchant data, fraud state, the tab and bonus state.
                3 -> {
                    sessionResponse = null
                    cardsResponse = null
                    bnplResponse = null
                    installmentOrderId.value = null
                    setScreenData(null)
                    orderId = null
                    amountState.value = null

                }

                // Full reset: everything branch 3 clears, plus the published data flows, fraud
                // state, the tab (back to 0), the bonus state and merchant data.
                4 -> {
                    bnplDataState.value = null
                    cardsDataState.value = null
                    sessionResponse = null
                    cardsResponse = null
                    bnplResponse = null
                    installmentOrderId.value = null
                    setScreenData(null)
                    orderId = null
                    amountState.value = null
                    fraudChecked = false
                    fraudInfo = null;
                    tabIndexState.value = 0
                    scrollStateFlow.value = WithdrawBonuses()
                    merchantData = null
                }

                5 -> {
                    merchantData = null;
                }
            }
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Stores the plan and publishes its button, then rebuilds screen data only from a card list
     * cached with the flag false. Otherwise screenData becomes null, even if it held cards before.
     */
    fun setBnplResponse(e: ContentResponse.Success<PaymentPlanBnplResponseBody>) {
        bnplResponse = e
        bnplDataState.value = bnplResponse?.data
        bnplOfferState.value = e.data?.buttonBnpl
        var cardsResponseBody: ListOfCardsResponseBody? = null
        val responseFor = getCardsResponseFor(false)
        var screenDataResponse: OrderScreenDataResponse? = null

        if (responseFor != null) {
            cardsResponseBody = responseFor.data
            if (cardsResponseBody != null) {
                val bnplResponseBody = bnplResponse?.data
                screenDataResponse = OrderScreenDataResponse(
                    cardsResponseBody,
                    bnplResponseBody,
                    null
                )
            }
        }

        screenDataState.value = screenDataResponse
    }

    /**
     * Stores the card list with its flag and publishes its banners, merchant info and data. The
     * lookup right after always returns d, since the flag and list were just set, so screenData
     * becomes null only when d has no data.
     */
    fun setCardsResponse(d: ContentResponse.Success<ListOfCardsResponseBody>, a: Boolean?) {
        cardsResponse = d
        additionalCardsFlag = a
        var screenDataResponse: OrderScreenDataResponse? = null
        val listRes = d.data?.promoInfo?.bannerList
        bannerListState.value = listRes
        merchantInfoState.value = d.data?.merchantInfo
        cardsDataState.value = d.data
        val responseFor = getCardsResponseFor(a)
        if (responseFor != null) {
            val cardsResponseBody = responseFor.data
            if (cardsResponseBody != null) {
                val bnplResponse1 = bnplResponse
                val bnplResponseBody = bnplResponse1?.data
                var moreThanOneCard = false
                // Once screen data has marked more than one card, the mark is kept across later
                // card lists.
                if (screenData.value?.moreThanOneCard == true) {
                    moreThanOneCard = true
                }
                // Otherwise, the flag needs additionalCards true or more than one tool, and
                // additionalCards must not be false. For example, null with 2 tools gives true,
                // and false with 3 tools gives false.
                val flag = moreThanOneCard ||
                    ((cardsResponseBody.paymentToolInfo.additionalCards == true || (cardsResponseBody.paymentToolInfo.toolList?.size ?: 0) > 1) &&
                        (cardsResponseBody.paymentToolInfo.additionalCards ?: true))
                screenDataResponse = OrderScreenDataResponse(
                    cardsResponseBody,
                    bnplResponseBody,
                    null,
                    flag
                )
            }
        }

        screenDataState.value = screenDataResponse
    }

    /**
     * Patches existing screen data only: when screenData is null, a non-null response is dropped
     * and screenData stays null. Passing null clears it.
     */
    fun setScreenData(response: OrderScreenDataResponse?) {

        if (response != null) {
            screenDataState.value =
                screenData.value?.let {
                    val listOfCardsResponseBody = response.listOfCardsResponseBody
                    // The fourth value is recomputed from the response alone, so unlike in
                    // setCardsResponse, additionalCards false with 2 tools gives true here.
                    it.copy(
                        listOfCardsResponseBody,
                        response.paymentPlanBnplResponseBody,
                        response.spasiboBonusesResponseBody,
                        response.listOfCardsResponseBody.paymentToolInfo.additionalCards == true
                                || response.listOfCardsResponseBody.paymentToolInfo.toolList?.size?.let { it > 1 } ?: false

                    )
                }
        } else {
            screenDataState.value = null
        }
    }

    /**
     * Same flow as setBnplResponse for a plan that arrives in parts form and is converted first.
     * bnplOfferState is left as it was.
     */
    fun setPartsBnplResponse(partsResponseBody: PartsPaymentPlanBnplResponseBody) {
        val paymentPlanBnplResponse = partsResponseBody.mapToPaymentPlanBnplResponseBody()
        bnplResponse = ContentResponse.Success(paymentPlanBnplResponse)
        bnplDataState.value = bnplResponse?.data
        var cardsResponseBody: ListOfCardsResponseBody? = null
        val responseFor = getCardsResponseFor(false)
        var screenDataResponse: OrderScreenDataResponse? = null

        if (responseFor != null) {
            cardsResponseBody = responseFor.data
            if (cardsResponseBody != null) {
                val bnplResponse1 = bnplResponse
                val bnplResponseBody = bnplResponse1?.data
                screenDataResponse =
                    OrderScreenDataResponse(cardsResponseBody, bnplResponseBody, null)
            }
        }

        screenDataState.value = screenDataResponse
    }

    /**
     * The user's bonuses for the order (null: none): kept in the screen data, and the most the order
     * takes are withdrawn from its sum (scrollState) while bonuses are on.
     */
    fun setSpasiboBonuses(bonuses: SpasiboBonusesResponseBody?) {
        // The amount is the maximum points as an Int, but only while bonuses are on. When they are
        // off, or there are no bonuses, it becomes null.
        scrollStateFlow.value = scrollStateFlow.value.copy(amount = bonuses?.loyaltyAppInfo?.maxPointsAmount?.toInt()?.takeIf { scrollState.value.isOn })
        // Copies only existing screen data; with none, the bonuses are not kept.
        screenDataState.value = screenData.value?.copy(spasiboBonusesResponseBody = bonuses)
    }

    fun getToolList2(): List<ListOfCardsResponseBody.PaymentToolInfo.Tool>? {
        return cardsResponse?.data?.paymentToolInfo?.toolList
    }

    fun getMerchantDataOrNull(): MerchantData? {
        // Null when merchant data is unset, because runCatching catches the thrown exception.
        return runCatching { merchantData ?: throw MerchantDataNotFoundException }.getOrNull()
    }

    /**
     * "-1" until a session answer with an id is stored. The reset branches for 0, 3 and 4 bring it
     * back.
     */
    val sessionId: String
        get() = sessionResponse?.data?.sessionId ?: "-1"

    /** The session the server opened for this payment (the sheet's start). */
    fun setSessionResponse(response: ContentResponse.Success<SessionIdResponseBody>) {
        sessionResponse = response
    }

    fun getSessionResponse(): SessionIdResponseBody? {
        return sessionResponse?.data
    }
}
