package spay.sdk.domain.model.response.paymentToken.errorResponse

/**
 * The fraud-monitoring check result of a payment-token error response: what the check asks
 * ([actionCode]: "REVIEW" the user confirms the payment, "DENY" it is refused); its form parameters
 * are the texts of the review form.
 */
data class FraudMonCheckResult(val formParameters: FormParameters?, val actionCode: String? = null) {
    data class FormParameters(
        val header: String?,
        val text: String?,
        val textDecline: String?,
        val buttonConfirmText: String?,
        val buttonDeclineText: String?,
    )
}
