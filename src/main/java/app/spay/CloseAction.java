package app.spay;

/**
 * Close event with one shared instance, INSTANCE, and no data.
 */
public final class CloseAction extends ShowScreenEventBase {

    public static final CloseAction INSTANCE = new CloseAction();
}
