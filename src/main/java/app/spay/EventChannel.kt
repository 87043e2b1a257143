package app.spay

/**
 * A payment token's status that carries the events of the payment's details (a PaymentTokenResult
 * holds it; the retry screen's PaymentDetailsViewModel takes its events as its source).
 */
class EventChannel(@JvmField val events: PaymentDetailsEvents) : PaymentUtils()

/** The events of a payment's details that its screens read. */
class PaymentDetailsEvents
