package app.spay;

/**
 * Single shared instance. dispatch answers it by posting EmptyInitializer. It compares by identity,
 * since equals is not overridden.
 */
public final class NoOpEvent extends ShowScreenEventBase {
    public static final NoOpEvent INSTANCE = new NoOpEvent();
}
