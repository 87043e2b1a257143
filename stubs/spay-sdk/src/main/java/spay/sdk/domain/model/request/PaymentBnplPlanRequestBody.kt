package spay.sdk.domain.model.request

/** The body of the pay server's pay-in-parts plan requests (paymentPlanBnpl, createPaymentPlan). */
data class PaymentBnplPlanRequestBody(
    val sessionId: String?,
    val orderId: String?,
)
