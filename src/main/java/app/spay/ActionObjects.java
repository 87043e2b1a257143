/*
 * Two shared, distinct instances of a PaymentUtils subclass that adds no members.
 */
package app.spay;

public final class ActionObjects extends PaymentUtils {
    public static final ActionObjects actionOne = new ActionObjects();
    public static final ActionObjects actionTwo = new ActionObjects();
}
