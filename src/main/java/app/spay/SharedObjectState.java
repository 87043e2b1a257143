package app.spay;

/**
 * INSTANCE and ALT_INSTANCE are two distinct objects of a class that declares no fields.
 */
public final class SharedObjectState extends ListProvider {
    public static final SharedObjectState INSTANCE = new SharedObjectState();
    public static final SharedObjectState ALT_INSTANCE = new SharedObjectState();
}
