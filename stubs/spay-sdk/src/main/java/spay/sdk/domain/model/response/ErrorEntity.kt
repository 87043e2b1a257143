package spay.sdk.domain.model.response

/**
 * The error a failed payments-server call gives back.
 */
abstract class ErrorEntity {
    /** The device has no connection; the request can be tried again. */
    object NoInternet : ErrorEntity() {
        override fun toString() = "NoInternet"
    }
}
