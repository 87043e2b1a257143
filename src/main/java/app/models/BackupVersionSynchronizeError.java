/*
 * Singleton AppException value for a failed backup version synchronization. It compares equal to
 * any instance of its own type, returns a constant hash and prints its class name. Its serializer
 * is created on first demand through a lazy holder.
 */
package app.models;

import app.callbacks.DefaultLambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Error while synchronizing backup versions.
 */
@Serializable
public final class BackupVersionSynchronizeError extends AppException {

    public static final BackupVersionSynchronizeError INSTANCE = new BackupVersionSynchronizeError();

    /**
     * The first call triggers the lazy initializer; later calls return the stored serializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupVersionSynchronizeError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1394612246;
    }

    @Override
    public final String toString() {
        return "BackupVersionSynchronizeError";
    }

    /**
     * With PUBLICATION, racing first callers may each build a serializer, but all of them receive
     * the one that was stored first.
     */
    public static final Object lazySerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            new DefaultLambda(14)
    );
}
