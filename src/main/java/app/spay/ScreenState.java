package app.spay;

/**
 * Two field-less instances. Only identity tells LOADING from IDLE.
 */
public final class ScreenState extends PaymentUtils {

    public static final ScreenState LOADING = new ScreenState();
    public static final ScreenState IDLE = new ScreenState();
}
