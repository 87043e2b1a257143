package app.spay

/**
 * The base of the error results that reach PaymentEventReducer.dispatch as screen events.
 */
abstract class ErrorSupport : ShowScreenEventBase()
