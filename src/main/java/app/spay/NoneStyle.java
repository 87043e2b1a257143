/*
 * One shared NoneStyle instance with no state, used as a marker value.
 */
package app.spay;

public final class NoneStyle extends PaymentUtils {
    public static final NoneStyle NONE = new NoneStyle();
}
