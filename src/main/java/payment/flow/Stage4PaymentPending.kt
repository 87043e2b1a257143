/*
 * A payment step that carries only the order id.
 */
package payment.flow

data class Stage4PaymentPending(
    val orderId: String
) : PaymentStep()
