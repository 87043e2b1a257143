/*
 * Review mode with an optional fraud check result, passed to BaseReviewMode with the fixed value
 * 5.
 */
package app.spay

import review.BaseReviewMode
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class ReviewHintMode(
    override val fraudMonCheckResultParams: FraudMonCheckResult?,
) : BaseReviewMode(fraudMonCheckResultParams, 5)
