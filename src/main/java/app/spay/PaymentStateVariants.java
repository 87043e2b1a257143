/*
 * Exposes two distinct shared instances, told apart only by reference identity.
 */
package app.spay;

public final class PaymentStateVariants extends FeatureFlags {
   public static final PaymentStateVariants first = new PaymentStateVariants();
   public static final PaymentStateVariants second = new PaymentStateVariants();
}
