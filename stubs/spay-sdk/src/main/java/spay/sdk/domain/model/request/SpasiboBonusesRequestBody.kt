package spay.sdk.domain.model.request

/** The body of the pay server's bonus balance request: the session and the order. */
data class SpasiboBonusesRequestBody(
    val sessionId: String?,
    val orderId: String?,
)
