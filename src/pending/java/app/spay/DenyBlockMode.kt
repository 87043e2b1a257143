package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult
import app.check.FlowTask

data class DenyBlockMode(val fraudMonCheckResultParams: FraudMonCheckResult?) :
    FlowTask(fraudMonCheckResultParams, 5) {

    /**
     * Returns the constructor value as is, which may be null.
     */
    override fun getFraudMonCheckResult(): FraudMonCheckResult? = fraudMonCheckResultParams
}
