package spay.sdk.domain.model.response.paymentToken.errorResponse

/**
 * The fraud-monitoring check result of a payment-token error response; its form parameters are
 * the texts of the review form.
 */
data class FraudMonCheckResult(val formParameters: FormParameters?) {
    data class FormParameters(
        val header: String?,
        val text: String?,
        val textDecline: String?,
        val buttonConfirmText: String?,
        val buttonDeclineText: String?,
    )
}
