/*
 * Another memberless EventBase subclass tagged SPayMarker, exposed via INSTANCE.
 */
package app.spay;

public final class NoOpEvent2 extends EventBase implements SPayMarker {

    public static final NoOpEvent2 INSTANCE = new NoOpEvent2();
}
