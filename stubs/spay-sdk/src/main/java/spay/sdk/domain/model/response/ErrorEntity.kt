package spay.sdk.domain.model.response

/**
 * The error a failed payments-server call gives back.
 */
abstract class ErrorEntity {
    /** The device has no connection; the request can be tried again. */
    object NoInternet : ErrorEntity() {
        override fun toString() = "NoInternet"
    }

    /** A failure with nothing more to tell. */
    object Unknown : ErrorEntity() {
        override fun toString() = "Unknown"
    }

    /** An OTP was asked for while one is still pending. */
    object DoubleOtpCall : ErrorEntity() {
        override fun toString() = "DoubleOtpCall"
    }

    /**
     * The server refused the call: its HTTP status, error code and text, OTP attempts left, and
     * the fraud check's result when the fraud check refused.
     */
    data class ApiError(
        val httpCode: Int,
        val errorCode: String?,
        val description: String?,
        val attemptsLeft: Int?,
        val fraudMonCheckResult: spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult? = null,
    ) : ErrorEntity()
}
