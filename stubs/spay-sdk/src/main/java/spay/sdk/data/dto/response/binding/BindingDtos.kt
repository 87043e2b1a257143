// Stand-in for the pay SDK's (spay.sdk) card-binding transfer objects, which the tree lacks.
package spay.sdk.data.dto.response.binding

import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.domain.model.response.BindingSessionResponseBody
import spay.sdk.domain.model.response.CreateBindingOtpResponseBody

data class BindingSessionResponseBodyDto(val sessionId: String?) : DataDtoInterface<BindingSessionResponseBody> {
    override fun toModel() = BindingSessionResponseBody(sessionId)
}

data class CreateBindingOtpResponseBodyDto(val otpLength: Int?) : DataDtoInterface<CreateBindingOtpResponseBody> {
    override fun toModel() = CreateBindingOtpResponseBody(otpLength ?: 6)
}
