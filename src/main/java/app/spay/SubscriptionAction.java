/*
 * Field-free PaymentUtils value shared through its single INSTANCE.
 */
package app.spay;

public final class SubscriptionAction extends PaymentUtils {

    public static final SubscriptionAction INSTANCE = new SubscriptionAction();
}
