/*
 * Memberless EventBase subclass tagged SPayMarker, shared through static INSTANCE.
 */
package app.spay;

public final class EmptyInitializer extends EventBase implements SPayMarker {

    public static final EmptyInitializer INSTANCE = new EmptyInitializer();
}
