package app.spay;

/**
 * Two distinct StateTag instances with no state, told apart by identity.
 */
public final class SentinelObject implements StateTag {
    public static final SentinelObject firstInstance = new SentinelObject();
    public static final SentinelObject secondInstance = new SentinelObject();
}
