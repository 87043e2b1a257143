/*
 * Stateless screen event subclass exposing a shared instance in INSTANCE.
 */
package app.spay;

public final class ObjectState extends ShowScreenEventBase {
    public static final ObjectState INSTANCE = new ObjectState();
}
