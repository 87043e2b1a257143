// Stand-in for the pay SDK's (spay.sdk) OTP transfer objects, which the tree lacks.
package spay.sdk.data.dto.response.otp

import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.domain.model.response.ConfirmOtpResponseBody
import spay.sdk.domain.model.response.CreateOtpSdkResponseBody

data class CreateOtpSdkResponseBodyDto(
    val sessionId: String?,
    val otpLength: Int?,
    val resendTimeout: Long?,
) : DataDtoInterface<CreateOtpSdkResponseBody> {
    override fun toModel() = CreateOtpSdkResponseBody(sessionId, otpLength ?: 6, resendTimeout ?: 60L)
}

data class ConfirmOtpResponseBodyDto(val confirmed: Boolean?) : DataDtoInterface<ConfirmOtpResponseBody> {
    override fun toModel() = confirmed?.let { ConfirmOtpResponseBody(it) }
}
