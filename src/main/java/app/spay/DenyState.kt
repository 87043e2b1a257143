/*
 * State holding a FraudMonCheckResult, whose toString labels it Deny.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class DenyState(
    val fraudMonCheckResult: FraudMonCheckResult,
) : PaymentUtils() {
    override fun toString() = "Deny(fraudMonCheckResult=$fraudMonCheckResult)"
}
