package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult
import review.BaseReviewMode

data class DenyBlockMode(override val fraudMonCheckResultParams: FraudMonCheckResult?) :
    BaseReviewMode(fraudMonCheckResultParams, 5) {

    /**
     * Returns the constructor value as is, which may be null.
     */
    override fun getFraudMonCheckResult(): FraudMonCheckResult? = fraudMonCheckResultParams
}
