package app.models;

import app.callbacks.DefaultLambda;

import app.lazy.LazyFactory;
import app.lazy.LazyMode;
import app.lazy.LazyValue;

import app.serialization.SerializableClass;
import app.serialization.ValueSerializer;

/**
 * Singleton error with no fields. Any instance equals any other, and the hash is a fixed constant.
 */
@SerializableClass
public final class BackupDriveIsFull extends AppException {
    public static final BackupDriveIsFull INSTANCE;
    public static final Object serializerLazy;

    static {
        BackupDriveIsFull backupDriveIsFull = new BackupDriveIsFull();
        INSTANCE = backupDriveIsFull;
        DefaultLambda defaultLambda = new DefaultLambda(12);
        LazyMode lazyMode = LazyMode.PUBLICATION;
        // The serializer is created on the first call to serializer() and reused after that.
        serializerLazy = LazyFactory.lazy(lazyMode, defaultLambda);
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

    public final ValueSerializer serializer() {
        return (ValueSerializer) ((LazyValue) serializerLazy).getValue();
    }
}
