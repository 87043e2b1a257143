package app.spay;

/**
 * Reset event with one shared instance, INSTANCE, and no data.
 */
public final class ResetAction extends ShowScreenEventBase {

    public static final ResetAction INSTANCE = new ResetAction();
}
