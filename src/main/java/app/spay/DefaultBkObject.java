package app.spay;

/**
 * Single shared BaseState instance with no equals override, so it compares by identity.
 */
public final class DefaultBkObject extends BaseState {
    public static final DefaultBkObject instance = new DefaultBkObject();
}
