package app.spay;

/**
 * Single shared instance. dispatch answers it by posting EmptyInitializer.
 */
public final class NoOpEvent extends ShowScreenEventBase {
    public static final NoOpEvent INSTANCE = new NoOpEvent();
}
