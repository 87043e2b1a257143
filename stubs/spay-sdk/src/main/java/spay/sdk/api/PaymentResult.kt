package spay.sdk.api

/** Stand-in: what the pay SDK tells the merchant when a payment ends (the kinds the tree makes). */
sealed class PaymentResult {
    /** The order was paid: the user's id in the SDK and the order's code. */
    data class Success(val userId: String, val orderCode: String) : PaymentResult()

    /** The payment failed: the user's id in the SDK, the order's code and the error. */
    data class Error(val userId: String, val orderCode: String, val merchantError: MerchantError) : PaymentResult()

    /** The sheet closed with no payment's result kept (an order left unpaid, or the user's close): the user's id and the order's code. */
    data class Cancel(val userId: String, val orderCode: String) : PaymentResult()
}
