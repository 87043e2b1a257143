/*
 * Wraps an ErrorEntity as an ErrorSupport value; toString labels it HandleCreateOtpSdkError.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class OtpCreateError(val errorResponse: ErrorEntity) : ErrorSupport() {
    override fun toString() = "HandleCreateOtpSdkError(errorResponse=$errorResponse)"
}
