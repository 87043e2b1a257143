/*
 * Wraps a FraudMonCheckResult in a data class that extends PaymentUtils.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class DenyBlock(val fraudMonCheckResult: FraudMonCheckResult) : PaymentUtils() {
}
