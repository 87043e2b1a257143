package spay.sdk.domain.model.request

/** The body of the pay server's card list request (listCards, listPaymentAccounts). */
data class ListOfCardsRequestBody(
    val sessionId: String?,
    val merchantLogin: String?,
    val isLab: Boolean,
    val orderId: String?,
)
