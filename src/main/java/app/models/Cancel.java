/*
 * Singleton AppException marking a cancelled action. Every instance equals any other Cancel,
 * shares one constant hash and prints "Cancel". Its serializer comes from a lazy holder that is
 * filled on the first call.
 */
package app.models;

import app.callbacks.DefaultLambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Error for a cancelled action.
 */
@Serializable
public final class Cancel extends AppException {

    public static final Cancel INSTANCE = new Cancel();

    /**
     * The lazy holder runs its initializer once; later calls reuse the stored serializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cancel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1789880702;
    }

    @Override
    public final String toString() {
        return "Cancel";
    }

    /**
     * PUBLICATION mode allows concurrent initialization, but only the first stored serializer is
     * ever returned.
     */
    public final static Object lazySerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            new DefaultLambda(15)
    );
}
