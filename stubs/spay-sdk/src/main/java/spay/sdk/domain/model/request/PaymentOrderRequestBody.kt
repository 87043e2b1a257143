package spay.sdk.domain.model.request

/** The body of the pay server's order request (paymentOrder): the session and the order. */
data class PaymentOrderRequestBody(
    val sessionId: String?,
    val orderId: String?,
)
