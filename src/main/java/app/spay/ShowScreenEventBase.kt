package app.spay

/**
 * The base of the screen events that PaymentEventReducer.dispatch takes in.
 */
abstract class ShowScreenEventBase
