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

    /**
     * The sheet closing (dismissed, backed out, tapped outside, or the order's status reached once paid for) ends the
     * payment once: the merchant's callback gets the result, a Cancel with the user's id and the order while no
     * result is kept (as the SDK's PaymentViewModel2 closes), and is not called again.
     */
    fun onEvent(event: PaymentUtils) {
        if (event == PaymentStatusSingletons.TIMEOUT_STATE && !closed) {
            closed = true
            SpaySdkHooks.paymentResultCallback?.invoke(
                PaymentResult.Cancel(SpaySdkHooks.userIdManager?.getOrCreateUuid().orEmpty(), checkoutStore.merchantData?.orderId.orEmpty()),
            )
            SpaySdkHooks.paymentResultCallback = null
            SpaySdkHolder.instance = null
            commands.tryEmit(PaymentStatusSingletons.TIMEOUT_STATE)
        }
    }
}
