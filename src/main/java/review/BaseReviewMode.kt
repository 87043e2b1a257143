package review

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/**
 * The fraud-monitoring review mode of a payment: the server's check result (whose form
 * parameters fill the review form) and the mode's kind.
 */
abstract class BaseReviewMode(fraudMonCheckResult: FraudMonCheckResult?, val kind: Int) {
    open val fraudMonCheckResultParams: FraudMonCheckResult? = fraudMonCheckResult

    open fun getFraudMonCheckResult(): FraudMonCheckResult? = fraudMonCheckResultParams
}
