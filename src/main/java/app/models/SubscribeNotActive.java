/*
 * Singleton AppException reporting an inactive subscription. Any two instances are equal, all of
 * them return the same constant hash, and toString gives the class name. The serializer is created
 * lazily on first request and then kept.
 */
package app.models;

import app.callbacks.DefaultLambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Error for a subscription that is not active.
 */
@Serializable
public final class SubscribeNotActive extends AppException {

    public static final SubscribeNotActive INSTANCE = new SubscribeNotActive();

    /**
     * The first call builds the serializer; later calls return the cached one.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscribeNotActive)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1615341933;
    }

    @Override
    public final String toString() {
        return "SubscribeNotActive";
    }

    /**
     * PUBLICATION mode may run the initializer more than once under contention, but every caller
     * gets the first stored serializer.
     */
    public final static Object lazySerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            new DefaultLambda(22)
    );
}
