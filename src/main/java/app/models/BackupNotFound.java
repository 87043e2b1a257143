/*
 * Singleton error in the AppException hierarchy. Any two instances are equal by type, every
 * instance returns one fixed hash and prints as the class name. The serializer is built lazily on
 * the first request and then reused.
 */
package app.models;

import app.callbacks.DefaultLambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Error for a backup that was not found.
 */
@Serializable
public final class BackupNotFound extends AppException {

    public static final BackupNotFound INSTANCE = new BackupNotFound();

    /**
     * Returns the value held by lazySerializer, running its initializer on the first call only.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupNotFound)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1113344171;
    }

    @Override
    public final String toString() {
        return "BackupNotFound";
    }

    /**
     * PUBLICATION mode lets several threads that ask at once each run the initializer, but only
     * the first result is stored and handed to all of them.
     */
    public final static Object lazySerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            new DefaultLambda(13)
    );
}
