/*
 * Turns a checkout amount, a confirmation and a chosen payment method into a payment token by
 * calling the tokens API in one of three shapes: by saved method id with CSC, by wallet instrument
 * id, or by raw method data. Each method first gets a profiling session id and an access token. It
 * sends the token as a Bearer header, then folds the API result into TokenizeSuccess or
 * TokenizeFailure. The shared TmxSession carries the profiling session id between calls: a
 * successful profile stores it, wallet options reuse it, and every tokenization clears it
 * afterwards.
 */
package ru.evtatia.sdk.kassa.payments.payment.tokenize

import mapping.toConfirmationRequest
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.InstrumentType
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.PaymentMethodTypeNetwork
import ru.evtatia.sdk.kassa.payments.api.model.packageoptions.Amount as AmountRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.CardRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataBankCardRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataGooglePayRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataSBPRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataSberbankRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataEvtaTiaLinkedBankCardRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.PaymentMethodDataEvtaTiaWalletRequest
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensRequestPaymentInstrumentId
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensRequestPaymentMethodData
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensRequestPaymentMethodId
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensResponse
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption
import ru.evtatia.sdk.kassa.payments.model.GooglePayPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.LinkedBankCardPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.LinkedCard
import ru.evtatia.sdk.kassa.payments.model.PaymentConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation
import ru.evtatia.sdk.kassa.payments.model.PaymentInstrument
import ru.evtatia.sdk.kassa.payments.model.PaymentMethod
import ru.evtatia.sdk.kassa.payments.model.PaymentToken
import ru.evtatia.sdk.kassa.payments.model.ProfilingData
import ru.evtatia.sdk.kassa.payments.model.SBP
import ru.evtatia.sdk.kassa.payments.model.SberBank
import ru.evtatia.sdk.kassa.payments.model.SberBankPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption
import ru.evtatia.sdk.kassa.payments.model.SbpPaymentMethod
import ru.evtatia.sdk.kassa.payments.model.TokenizeFailure
import ru.evtatia.sdk.kassa.payments.model.TokenizeResult
import ru.evtatia.sdk.kassa.payments.model.TokenizeSuccess
import ru.evtatia.sdk.kassa.payments.model.WalletPaymentOption
import ru.evtatia.sdk.kassa.payments.model.EvtaTiaWalletPaymentMethod
import ru.evtatia.sdk.kassa.payments.paymentAuth.TokenProvider
import ru.evtatia.sdk.kassa.payments.tmx.TmxSession
import ru.evtatia.sdk.kassa.payments.api.PaymentDetailsApi
import ru.evtatia.sdk.yooprofiler.ProfileEventType
import ru.evtatia.sdk.yooprofiler.YooProfiler

/**
 * Keeps no mutable fields of its own; the only state it changes is tmxSession.sessionId, which
 * outlives any single call.
 */
class ApiTokenizer(
    private val tmxSession: TmxSession,
    private val profiler: YooProfiler,
    private val tokensApi: PaymentDetailsApi,
    private val accountId: String,
    private val tokenProvider: TokenProvider
) :
    PaymentTokenizer {
    /**
     * Tokenizes a saved payment method by id, sending its CSC along with the amount, confirmation,
     * save flag, description and metadata.
     */
    override suspend fun tokenizeWithCsc(
        amount: Amount,
        cscConfirmation: PaymentIdCscConfirmation,
        savePaymentMethod: Boolean,
        confirmation: PaymentConfirmation,
        description: String?,
        metadata: String?
    ): TokenizeResult {
        // Profiling runs first because its session id goes into the request; the confirmation is
        // passed here as a SavedBankCardOption, so its type picks the branch in
        // getProfilingSessionId.
        val profilingSessionId = getProfilingSessionId(cscConfirmation)
        val accessToken = tokenProvider.accessToken()
        // The amount value is sent as text via toString, with the currency passed through
        // unchanged.
        val amountRequest = AmountRequest(amount.value.toString(), amount.currency)
        val confirmationRequest = confirmation.toConfirmationRequest()

        val tokensRequest: TokensRequestPaymentMethodId = TokensRequestPaymentMethodId(
            amountRequest,
            profilingSessionId,
            confirmationRequest,
            savePaymentMethod,
            cscConfirmation.paymentMethodId,
            cscConfirmation.csc,
            description,
            metadata
        )

        // A null access token sends a null authorization header rather than "Bearer null"; a token
        // abc gives the header "Bearer abc".
        return tokensApi.tokenizePaymentMethodId(
            accessToken?.let { "Bearer $it" },
            tokensRequest
        )
            .fold(
                onSuccess = { it.toTokenizeSuccess() },
                onFailure = { TokenizeFailure(it) }).also {
                // Clearing runs after both success and failure, so the next wallet tokenization
                // cannot reuse this profiling session and profiles again.
                tmxSession.sessionId = null
            }
    }

    /**
     * Tokenizes a saved wallet instrument by its id; unlike the CSC path, no metadata is sent.
     */
    override suspend fun tokenizeWithWallet(
        paymentOption: SavedBankCardOption,
        instrument: PaymentInstrument,
        amount: Amount,
        savePaymentMethod: Boolean,
        description: String?,
        confirmation: PaymentConfirmation
    ): TokenizeResult {
        val profilingSessionId = getProfilingSessionId(paymentOption)
        val accessToken = tokenProvider.accessToken()
        val amountRequest = AmountRequest(amount.value.toString(), amount.currency)
        val confirmationRequest = confirmation.toConfirmationRequest()

        val data = TokensRequestPaymentInstrumentId(
            amountRequest,
            profilingSessionId,
            confirmationRequest,
            savePaymentMethod,
            instrument.id,
            description
        )

        return tokensApi.tokenizeInstrumentId(
            accessToken?.let { "Bearer $it" },
            data
        )
            .fold(
                onSuccess = { it.toTokenizeSuccess() },
                onFailure = { TokenizeFailure(it) }).also {
                tmxSession.sessionId = null
            }
    }

    /**
     * Tokenizes from raw payment method data by building a method-specific payload; the account id
     * and saved-card flag are attached only for bank card options.
     */
    override suspend fun tokenizeWithInstrument(
        amount: Amount,
        paymentOption: SavedBankCardOption,
        paymentMethod: PaymentMethod,
        savePaymentMethod: Boolean,
        useSavedCard: Boolean,
        confirmation: PaymentConfirmation
    ): TokenizeResult {
        val profilingSessionId = getProfilingSessionId(paymentOption)
        val accessToken = tokenProvider.accessToken()

        val amountRequest = AmountRequest(amount.value.toString(), amount.currency)
        val confirmationRequest = confirmation.toConfirmationRequest()
        // This when is an expression with no else, so it compiles only while these branches cover
        // every PaymentMethod subtype; a LinkedBankCardPaymentMethod also requires paymentOption
        // to be a LinkedCard, because the cast throws otherwise.
        val paymentMethodData: PaymentMethodDataRequest = when (paymentMethod) {
            is BankCardPaymentMethod -> PaymentMethodDataBankCardRequest(
                PaymentMethodTypeNetwork.BANK_CARD,
                CardRequest(
                    paymentMethod.number,
                    paymentMethod.expiryYear,
                    paymentMethod.expiryMonth,
                    paymentMethod.csc,
                    null
                )
            )

            is EvtaTiaWalletPaymentMethod -> PaymentMethodDataEvtaTiaWalletRequest(
                PaymentMethodTypeNetwork.YOO_MONEY,
                InstrumentType.WALLET
            )

            is LinkedBankCardPaymentMethod -> PaymentMethodDataEvtaTiaLinkedBankCardRequest(
                (paymentOption as LinkedCard).cardId, PaymentMethodTypeNetwork.YOO_MONEY,
                InstrumentType.LINKED_BANK_CARD,
                paymentMethod.id
            )

            is SberBankPaymentMethod -> PaymentMethodDataSberbankRequest(
                PaymentMethodTypeNetwork.SBERBANK,
                null
            )

            is SbpPaymentMethod -> PaymentMethodDataSBPRequest(
                PaymentMethodTypeNetwork.SBP,
            )

            is GooglePayPaymentMethod -> PaymentMethodDataGooglePayRequest(
                PaymentMethodTypeNetwork.GOOGLE_PAY,
                paymentMethod.token,
            )
        }
        // Only BankCardPaymentOption requests carry accountId and useSavedCard; for every other
        // option both fields are sent as null, so a wallet option with useSavedCard true still
        // sends null.
        val isBankCard = paymentOption is BankCardPaymentOption

        val data = TokensRequestPaymentMethodData(
            amountRequest,
            profilingSessionId,
            confirmationRequest,
            savePaymentMethod,
            paymentMethodData,
            if (isBankCard) accountId else null,
            if (isBankCard) useSavedCard else null
        )

        return tokensApi.tokenizePaymentMethodData(accessToken?.let { "Bearer $it" }, data)
            .fold(
                onSuccess = { it.toTokenizeSuccess() },
                onFailure = { TokenizeFailure(it) }).also {
                tmxSession.sessionId = null
            }
    }

    /**
     * Returns the profiling session id for a request. SberBank and SBP get a fixed literal, and
     * wallet options get the cached TmxSession id when it is non-empty; otherwise a fresh profiler
     * run supplies the id.
     */
    fun getProfilingSessionId(paymentOption: SavedBankCardOption): String? {
        // Wallet options profile as LOGIN and may reuse the cached id; every other option profiles
        // as PAYMENT and starts from null, so it never reads the cache.
        val (sessionId, profileEventType) = when (paymentOption) {
            is WalletPaymentOption -> tmxSession.sessionId to ProfileEventType.LOGIN
            else -> if (paymentOption is SberBank || paymentOption is SBP) {
                // This return leaves the function from inside the when, skipping both the cache
                // check and the profiler.
                return "profilingSessionId"
            } else {
                null to ProfileEventType.PAYMENT
            }
        }
        // isNullOrEmpty treats an empty cached id as absent, so "" triggers a new profiler run.
        if (!sessionId.isNullOrEmpty()) {
            return sessionId
        }

        // On Fail nothing is cached and the failure description is returned in the id's place, so
        // the request still goes out.
        return when (val profilerResult = profiler.profile(type = profileEventType)) {
            is YooProfiler.Result.Success -> {
                // Caching the new id lets a later wallet call reuse it until the next tokenization
                // clears it.
                tmxSession.sessionId = profilerResult.sessionId
                profilerResult.sessionId
            }
            is YooProfiler.Result.Fail -> profilerResult.description
        }
    }

    /**
     * Keeps the response's payment token and wraps the optional publicCardId; a missing
     * profilingData gives ProfilingData(null) rather than a null ProfilingData.
     */
    fun TokensResponse.toTokenizeSuccess(): TokenizeSuccess = TokenizeSuccess(
        PaymentToken(
            token = paymentToken,
            profilingData = ProfilingData(profilingData?.publicCardId)
        )
    )
}
