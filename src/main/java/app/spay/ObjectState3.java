/*
 * Another stateless screen event subclass, shared through its INSTANCE field.
 */
package app.spay;

public final class ObjectState3 extends ShowScreenEventBase {
    public static final ObjectState3 INSTANCE = new ObjectState3();
}
