package spay.sdk.domain.model.request

/** The body of the pay server's OTP confirmation (confirmOtp): the session and the code typed. */
data class ConfirmOtpRequestBody(
    val sessionId: String?,
    val otp: String,
)
