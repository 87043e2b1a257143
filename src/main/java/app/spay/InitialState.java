package app.spay;

/**
 * Initial event with one shared instance, INSTANCE, and no data.
 */
public final class InitialState extends EventBase {
    public static final InitialState INSTANCE = new InitialState();
}
