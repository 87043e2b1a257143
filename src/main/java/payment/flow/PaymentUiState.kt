package payment.flow

/** A message for the purchase screen, as PurchaseViewModel.uiState holds it. */
sealed class PaymentUiState

/** No purchase data was given to the screen. */
object AuthRequired : PaymentUiState() {
    override fun toString(): String = "AuthRequired"
}

/** The user is not signed in. */
object AuthNeeded : PaymentUiState() {
    override fun toString(): String = "AuthNeeded"
}

/** The signed-in account has no email, which a receipt needs. */
object EmailMissing : PaymentUiState() {
    override fun toString(): String = "EmailMissing"
}

/** Creating or checking the payment failed with a known error. */
object PaymentError : PaymentUiState() {
    override fun toString(): String = "PaymentError"
}

/** Creating or checking the payment failed with an unknown error. */
object PaymentUnknownError : PaymentUiState() {
    override fun toString(): String = "PaymentUnknownError"
}

/** The server's check keeps the order unpaid: the user stops or checks again. */
object PendingPurchase : PaymentUiState() {
    override fun toString(): String = "PendingPurchase"
}
