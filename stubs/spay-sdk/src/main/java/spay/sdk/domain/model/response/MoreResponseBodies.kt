// Stand-in for the pay SDK's (spay.sdk) domain answers, which the tree lacks: what the pay
// server's calls give back once their transfer objects (spay.sdk.data.dto) are mapped.
package spay.sdk.domain.model.response

/** The OTP the server made: its length and how long before another may be asked. */
data class CreateOtpSdkResponseBody(
    val sessionId: String?,
    val otpLength: Int,
    val resendTimeout: Long,
)

/** The server's answer to a right OTP. */
data class ConfirmOtpResponseBody(val confirmed: Boolean)

/** The order as the server holds it; status stays "UNPAID" until it is paid. */
data class PaymentOrderResponseBody(
    val orderId: String?,
    val merchantLogin: String?,
    val merchantName: String?,
    val amount: Long,
    val currency: String?,
    val status: String?,
) {
    val isPaid: Boolean get() = status == "PAID"
}

/** The server's answer to a pay call or token request: the order and its status. */
data class PaymentTokenResponseBody(val orderId: String?, val status: String?)

/** The server's answer to the SDK's sign-in request. */
data class SdkAuthResponseBody(val authCode: String?, val state: String?)

/** A binding session the server opened. */
data class BindingSessionResponseBody(val sessionId: String?)

/** The binding OTP the server made. */
data class CreateBindingOtpResponseBody(val otpLength: Int)
