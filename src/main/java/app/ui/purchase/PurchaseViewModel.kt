package app.ui.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.LoggerRegistry
import ru.obtavia.app.models.PurchaseData
import app.models.*
import app.network.AuthRepository
import app.network.AuthorizedApiClient
import app.network.BearerApiService
import app.settings.AppSettings as SettingsProvider
import app.span.ContextHolder
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.flow.*
import ru.obtavia.app.models.PurchaseType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import app.subscription.SubscriptionPurchaseRequest
import app.util.mapSuccess
import api.dto.SubscriptionPurchaseResponse

/**
 * Drives checkout. Payment steps flow through paymentResult, and messages for the screen go
 * through uiState.
 */
class PurchaseViewModel(
    val checkoutConfig: PurchaseData?,
    val purchaseType: PurchaseType,
    val bearerSessionProvider: AuthRepository,
    val userProfileStorage: SettingsProvider,
    val resourceProvider: ContextHolder,
    val paymentCreator: AuthorizedApiClient,
    val paymentStatusChecker: BearerApiService
) : ViewModel() {

    /**
     * As a StateFlow it keeps only the latest event, and an emit equal to the current value is
     * dropped. resumePayment reads this value to decide what to recheck.
     */
    val paymentResult = MutableStateFlow<PaymentEvent>(PaymentIdle)

    val channel = Channel<PaymentUiState>()

    /** The purchase's outcome for the screen, true when paid; PurchaseFragment closes with it. */
    val purchaseResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    val uiState = MutableStateFlow<PaymentUiState?>(null)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Every event, including the initial PaymentIdle, goes to onEvent for as long as the ViewModel
     * lives.
     */
    init {
        viewModelScope.launch {
            paymentResult.collect { onEvent(it, this@PurchaseViewModel) }
        }
    }

    fun createPaymentParameters(
        title: String,
        subtitle: String,
        price: Int,
        savePaymentMethod: SavePaymentMethod
    ): PaymentParameters {
        // Price is in whole roubles with scale 0, so 490 becomes an Amount of 490 RUB.
        return PaymentParameters(
            amount = Amount(
                BigDecimal.valueOf(price.toLong()),
                rubCurrency
            ),
            title = title,
            subtitle = subtitle,
            clientApplicationKey = "YOUR_CLIENT_APPLICATION_KEY",
            shopId = "YOUR_SHOP_ID",
            savePaymentMethod = savePaymentMethod,
            paymentMethodTypes = setOf(
                PaymentMethodType.BANK_CARD,
                PaymentMethodType.YOO_MONEY,
                PaymentMethodType.SBP
            ),
            authCenterClientId = "YOUR_AUTH_CENTER_CLIENT_ID"
        )
    }

    suspend fun handleCreatePaymentResult(
        event: AppEventBase,
        type: PaymentMethodType
    ) {
        when (event) {
            is Success<*> -> {
                // With a confirmation URL the user must confirm first. Without one, an unfinished
                // purchase is checked by productId, and otherwise it counts as paid.
                val result = event.value as PurchaseResult
                val confirmationUrl = result.confirmationUrl
                if (confirmationUrl != null) {
                    val confirmation = InvoiceConfirmation(confirmationUrl, type)
                    val productId: String = result.productId
                    paymentResult.emit(Stage3PaymentConfirmation(confirmation, productId))
                } else if (!result.purchaseFinished) {
                    startPaymentCheck(result.productId)
                } else {
                    paymentResult.emit(PaymentSuccess)
                }
            }

            is Failure2 -> {
                val e = event.error
                LoggerRegistry.rootLogger.error("Ошибка создания платежа. $e")
                if (e is UnknownException) {
                    updateUiState(PaymentUnknownError)
                } else {
                    updateUiState(PaymentError)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Without a token this returns a NeedAuthException failure and sends nothing. The cached user
     * is sent with the given email replacing the stored one.
     */
    suspend fun createPayment(email: String): AppEventBase {
        val session = bearerSessionProvider.readSession() ?: return Failure2(
            NeedAuthException("")
        )
        val cache = bearerSessionProvider.loadUser().copy(email = email)
        return bearerSessionProvider.sendWithToken(session, cache) as AppEventBase
    }

    /**
     * Only an order awaiting confirmation or pending is rechecked. Every other state is ignored.
     */
    fun resumePayment() {
        val value = paymentResult.value
        when (value) {
            is Stage3PaymentConfirmation -> {
                startPaymentCheck(value.orderId)
            }

            is Stage4PaymentPending -> {
                startPaymentCheck(value.orderId)
            }

            else -> return
        }
    }

    /**
     * Checks the payment under way again, as resumePayment does (after its confirmation page, or the user's "check
     * again"). An order still pending comes back as the step held already, which paymentResult drops: its event is
     * taken here, so the screen shows the pending order again.
     */
    fun checkPaymentStatus() {
        val before = paymentResult.value
        val orderId = (before as? Stage3PaymentConfirmation)?.orderId ?: (before as? Stage4PaymentPending)?.orderId ?: return
        viewModelScope.launch {
            checkPayment(orderId)
            if (paymentResult.value == before && uiState.value == null) onEvent(before, this@PurchaseViewModel)
        }
    }

    fun startPaymentCheck(orderId: String) {
        viewModelScope.launch {
            checkPayment(orderId)
        }
    }

    /**
     * Retries the compare-and-set until it succeeds. The new value never depends on the old one,
     * so the last writer wins.
     */
    fun updateUiState(newState: PaymentUiState?) {
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, newState)) {
                return
            }
        }
    }

    /**
     * The payment form's answer: the payment is created on the server with its token, for the
     * bought scheme or the subscription plan of [checkoutConfig], and goes on as
     * [handleCreatePaymentResult] decides. A subscription counts as paid only once its status
     * check says so. Without a session nothing is sent and the screen asks for sign-in.
     */
    suspend fun onTokenized(result: TokenizationResult) {
        val session = bearerSessionProvider.readSession() ?: return updateUiState(AuthRequired)
        val productId = checkoutConfig?.id ?: return updateUiState(PaymentError)
        val event = when (purchaseType) {
            PurchaseType.SCHEME -> paymentCreator.sendRequest(session, productId, result.paymentToken)
            PurchaseType.SUBSCRIPTION ->
                (paymentStatusChecker.sendWithPayload(session, SubscriptionPurchaseRequest(productId, result.paymentToken)) as ApiResult<*>)
                    .mapSuccess { (it as SubscriptionPurchaseResponse).let { r -> PurchaseResult(r.confirmationUrl, r.subscriptionId, false) } }
        }
        handleCreatePaymentResult(event as AppEventBase, result.paymentMethodType)
    }

    /**
     * A scheme whose purchase data isn't current: its name and price are read again from the server and its
     * payment starts with them. Where the server has it not, the screen shows a payment error.
     */
    suspend fun loadScheme(id: String) {
        val scheme = paymentCreator.findScheme(bearerSessionProvider.readSession(), id) ?: return updateUiState(PaymentError)
        launchPayment(scheme.name, scheme.prices.google)
    }

    companion object {

        val rubCurrency: Currency = Currency.getInstance("RUB")
    }
}
