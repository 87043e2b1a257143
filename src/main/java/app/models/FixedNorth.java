/*
 * Singleton rotation state whose bearing is always 0.0F. Every FixedNorth equals every other. Its
 * serializer comes from a lazy holder whose initializer runs on the first call to serializer().
 */
package app.models;

import app.callbacks.DefaultLambda;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class FixedNorth extends CameraRotationState {
    public static final FixedNorth INSTANCE = new FixedNorth();
    /**
     * PUBLICATION mode may run the initializer more than once under concurrent first access, but
     * only one result is kept and returned.
     */
    public static final Object lazySerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultLambda(24));

    @Override
    public float getBearing() {
        return 0.0F;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof FixedNorth) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // A fixed constant stays consistent with equals, which treats all instances alike.
        return -663979827;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer$delegate).getValue();
    }

    @Override
    public String toString() {
        return "FixedNorth";
    }
}
