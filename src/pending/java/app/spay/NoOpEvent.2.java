package app.spay;

public final class NoOpEvent extends EventBase {
    /**
     * Single shared instance. It compares by identity, since equals is not overridden.
     */
    public static final NoOpEvent INSTANCE = new NoOpEvent();
}
