package app.ui.purchase

import payment.flow.PaymentEvent
import payment.flow.PaymentSuccess
import payment.flow.PendingPurchase
import payment.flow.Stage4PaymentPending

/**
 * Takes each payment event of [viewModel]: a success the server reported ends the screen, with true; an order the
 * server's check keeps pending becomes the screen's pending state (unless the screen already has a message). Every
 * other event leaves the screen as it is.
 */
suspend fun onEvent(event: PaymentEvent, viewModel: PurchaseViewModel) {
    if (event === PaymentSuccess) {
        viewModel.purchaseResult.emit(true)
    } else if (event is Stage4PaymentPending && viewModel.uiState.value == null) {
        viewModel.updateUiState(PendingPurchase)
    }
}
