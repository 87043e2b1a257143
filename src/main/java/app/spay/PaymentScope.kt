package app.spay

/**
 * What the payment view models send their screen events to (PaymentEventReducer); callers cast
 * it to the reducer to dispatch.
 */
interface PaymentScope
