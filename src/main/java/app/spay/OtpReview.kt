/*
 * Wraps a fraud-monitoring check result as a PaymentUtils value object.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class OtpReview(val fraudMonCheckResult: FraudMonCheckResult) : PaymentUtils()
