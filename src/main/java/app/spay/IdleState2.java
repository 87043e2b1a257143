/*
 * Single shared PaymentUtils state object, exposed as INSTANCE, with no fields.
 */
package app.spay;

public final class IdleState2 extends PaymentUtils {
    public static final IdleState2 INSTANCE = new IdleState2();
}
