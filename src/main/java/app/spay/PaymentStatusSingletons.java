/*
 * Fixed set of PaymentUtils instances used as named status values: seven progress or outcome
 * states and six lifecycle steps. The class declares no fields, so the constants differ only by
 * identity.
 */
package app.spay;

public final class PaymentStatusSingletons extends PaymentUtils {
    /**
     * Each constant is created once at class initialisation and shared by every user of it.
     */
    public static final PaymentStatusSingletons IDLE_STATE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons LOADING_STATE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons SUCCESS_STATE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons FAILURE_STATE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons CANCELLED_STATE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons TIMEOUT_STATE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons EMPTY_STATE = new PaymentStatusSingletons();
    // The lifecycle steps of a pay sheet screen that BaseSpayFragment hands its view model.
    public static final PaymentStatusSingletons ON_CREATE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons ON_START = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons ON_RESUME = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons ON_PAUSE = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons ON_STOP = new PaymentStatusSingletons();
    public static final PaymentStatusSingletons ON_DESTROY = new PaymentStatusSingletons();
}
