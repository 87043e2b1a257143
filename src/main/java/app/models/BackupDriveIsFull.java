/*
 * Represents one stateless AppException case as a single shared INSTANCE. Equality is by type
 * alone, the hash code is a fixed constant, and the serializer is built lazily from DefaultLambda
 * on the first call to serializer().
 */
package app.models;

import app.callbacks.DefaultLambda;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

@Serializable
public final class BackupDriveIsFull extends AppException {
    public static final BackupDriveIsFull INSTANCE;
    public static final Object serializerLazy;

    static {
        BackupDriveIsFull backupDriveIsFull = new BackupDriveIsFull();
        INSTANCE = backupDriveIsFull;
        DefaultLambda defaultLambda = new DefaultLambda(12);
        // PUBLICATION mode lets several threads run the initializer at once, but every caller then
        // sees the first value stored.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        serializerLazy = LazyKt.lazy(lazyMode, defaultLambda);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof BackupDriveIsFull;
    }

    @Override
    public final int hashCode() {
        return 1513067613;
    }

    @Override
    public final String toString() {
        return "BackupDriveIsFull";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
