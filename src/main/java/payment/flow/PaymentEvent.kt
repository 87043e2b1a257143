package payment.flow

/**
 * What happened last in one checkout, as PurchaseViewModel.paymentResult holds it: idle, a step on the way, or
 * success.
 */
abstract class PaymentEvent

/** A step of a checkout that is under way (or its end); Stage3PaymentConfirmation and Stage4PaymentPending are steps. */
abstract class PaymentStep : PaymentEvent()

/** No checkout has started yet. */
object PaymentIdle : PaymentStep() {
    override fun toString(): String = "PaymentIdle"
}

/** The server reported the order paid. */
object PaymentSuccess : PaymentStep() {
    override fun toString(): String = "PaymentSuccess"
}

/**
 * The payment form is to be opened with these parameters. Each request is its own (no data class): a purchase started
 * again after a failure ("check again") must reach paymentResult, which drops a value equal to the one it holds.
 */
class TokenizationRequested(val params: TokenizationParams) : PaymentStep()
