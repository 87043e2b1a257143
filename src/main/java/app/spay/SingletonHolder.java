package app.spay;

/**
 * Holds its single shared instance and has no state of its own.
 */
public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
