/*
 * Wraps an optional FraudMonCheckResult as a BaseReviewMode, always built with the fixed value 5.
 */
package app.spay

import review.BaseReviewMode
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class DenyMode(
    override val fraudMonCheckResultParams: FraudMonCheckResult?
) : BaseReviewMode(fraudMonCheckResultParams, 5)
