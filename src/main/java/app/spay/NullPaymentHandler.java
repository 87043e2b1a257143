/*
 * Memberless EventBase subclass without SPayMarker, exposed via static INSTANCE.
 */
package app.spay;

public final class NullPaymentHandler extends EventBase {

    public static final NullPaymentHandler INSTANCE = new NullPaymentHandler();
}
