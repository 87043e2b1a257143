package app.spay

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import spay.sdk.api.PaymentResult

/**
 * The pay sheet's view model (SpayBottomSheetDialog): the screen the sheet shows ([stateFlow],
 * ScreenStateStore's state), what the sheet itself does ([eventFlow]: close), and its commands
 * to the host ([commandFlow]: finish once the sheet is gone, [onEvent] with the timeout state).
 */
open class SdkViewModel(
    scope: BaseViewModelScope,
    store: CheckoutStore,
    private val sheetRouter: CardSelectionRouterImpl,
    screens: ScreenStateStore,
) : BaseViewModel(scope, store, sheetRouter) {

    /** A tap outside leaves the sheet open: the SDK's start config has no switch for it here. */
    val outsideTouchCancelling: Boolean = false

    val stateFlow = screens.stateFlow

    val eventFlow = sheetRouter.events

    private val commands = MutableSharedFlow<Any>(replay = 1)

    val commandFlow = commands.asSharedFlow()

    private var closed = false

    /** The payment's result that the sheet's close gives the merchant: kept once the order's status tells it was paid. */
    var paymentResult: PaymentResult? = null

    private val userId get() = SpaySdkHooks.userIdManager?.getOrCreateUuid().orEmpty()

    /** The order's status once paid for: an order the bank holds paid ("PAID") is kept as the payment's Success. */
    fun onPaymentStatus(status: PaymentStatusScreen) {
        if (status.status == "PAID") paymentResult = PaymentResult.Success(userId, status.orderId ?: checkoutStore.merchantData?.orderId.orEmpty())
    }

    /**
     * The sheet closing (dismissed, backed out, tapped outside, or the order's status reached once paid for) ends the
     * payment once: the merchant's callback gets the result kept, else a Cancel with the user's id and the order (as
     * the SDK's PaymentViewModel2 closes), and is not called again.
     */
    fun onEvent(event: PaymentUtils) {
        if (event == PaymentStatusSingletons.TIMEOUT_STATE && !closed) {
            closed = true
            SpaySdkHooks.paymentResultCallback?.invoke(
                paymentResult ?: PaymentResult.Cancel(userId, checkoutStore.merchantData?.orderId.orEmpty()),
            )
            SpaySdkHooks.paymentResultCallback = null
            SpaySdkHolder.instance = null
            commands.tryEmit(PaymentStatusSingletons.TIMEOUT_STATE)
        }
    }
}
