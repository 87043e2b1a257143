/*
 * Review mode that wraps a fraud monitoring check result and passes it, with the constant 5, to
 * BaseReviewMode.
 */
package app.spay

import review.BaseReviewMode
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class OtpReviewMode(
    override val fraudMonCheckResultParams: FraudMonCheckResult,
) : BaseReviewMode(fraudMonCheckResultParams, 5)
