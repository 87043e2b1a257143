package app.ui.purchase

import payment.flow.PaymentEvent
import payment.flow.PaymentSuccess

/**
 * Takes each payment event of [viewModel]: only a success the server reported ends the screen, with true. Every
 * other event leaves the screen as it is.
 */
suspend fun onEvent(event: PaymentEvent, viewModel: PurchaseViewModel) {
    if (event === PaymentSuccess) {
        viewModel.purchaseResult.emit(true)
    }
}
