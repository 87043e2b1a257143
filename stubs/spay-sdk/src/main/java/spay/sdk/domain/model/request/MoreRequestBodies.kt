// Stand-in for the pay SDK's (spay.sdk) request bodies, which the tree lacks: the bodies the
// pay server's calls (PaymentApi) send, with the fields the stand-in server reads.
package spay.sdk.domain.model.request

/** The body of the session request (sessionId): the merchant and the order it opens for. */
data class SessionIdRequestBody(
    val merchantLogin: String?,
    val orderId: String?,
)

/**
 * The body of the OTP request (createOtp): the order, the session and the payment; and the phone
 * typed on the sheet's phone step, whose account the code confirms (the server reads it).
 */
data class CreateOtpSdkRequestBody(
    val orderId: String?,
    val sessionId: String?,
    val paymentId: String?,
    val phoneNumber: String? = null,
)

/** The body of the pay-online call: the session, the order and the card paid with. */
data class PayOnlineRequestBody(
    val sessionId: String?,
    val orderId: String?,
    val cardNumber: String?,
)

/**
 * The body of the payment token request: the session, the order and the card; and the user's
 * answer to the fraud check the server asked for (none until it asks).
 */
data class PaymentTokenRequestBody(
    val sessionId: String?,
    val orderId: String?,
    val cardNumber: String?,
    val fraudMonInfo: spay.sdk.domain.model.FraudMonInfo? = null,
)

/** The body of the binding session request (bindingSession). */
data class BindingSessionIdRequestBody(val merchantLogin: String?)

/** The body of the binding OTP request (createBindingOtp): the binding session. */
data class CreateBindingOtpRequestBody(val sessionId: String?)

/** The body of the binding OTP confirmation (confirmBindingOtp): the session and the code. */
data class ConfirmBindingOtpRequestBody(
    val sessionId: String?,
    val otp: String?,
)

/** The body of paying with a bound card after its OTP (payBinding). */
data class PayBindingOtpRequestBody(
    val sessionId: String?,
    val orderId: String?,
    val otp: String?,
)
