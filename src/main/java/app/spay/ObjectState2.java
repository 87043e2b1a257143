/*
 * Stateless PaymentUtils subclass exposing a shared instance through INSTANCE.
 */
package app.spay;

public final class ObjectState2 extends PaymentUtils {
    public static final ObjectState2 INSTANCE = new ObjectState2();
}
