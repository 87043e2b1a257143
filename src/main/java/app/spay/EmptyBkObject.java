package app.spay;

/**
 * Another memberless BaseState subclass, exposed as one shared instance.
 */
public final class EmptyBkObject extends BaseState {
    public static final EmptyBkObject instance = new EmptyBkObject();
}
