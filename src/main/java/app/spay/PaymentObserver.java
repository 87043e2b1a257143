/*
 * Empty marker interface; implementing it adds no required methods.
 */
package app.spay;

public interface PaymentObserver {
}
