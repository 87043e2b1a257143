package app.models;

import app.callbacks.DefaultLambda;

import app.lazy.LazyFactory;
import app.lazy.LazyMode;
import app.lazy.LazyValue;

import app.serialization.SerializableClass;
import app.serialization.ValueSerializer;

/**
 * Singleton error with no fields. Every instance equals every other and hashes to a fixed
 * constant.
 */
@SerializableClass
public final class NoCredentialException extends AppException {
    public static final NoCredentialException INSTANCE;
    public static final Object serializerLazy;

    static {
        NoCredentialException noCredentialException = new NoCredentialException();
        INSTANCE = noCredentialException;
        DefaultLambda defaultLambda = new DefaultLambda(21);
        LazyMode lazyMode = LazyMode.PUBLICATION;
        // The serializer is created on the first call to serializer() and reused after that.
        serializerLazy = LazyFactory.lazy(lazyMode, defaultLambda);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NoCredentialException;
    }

    @Override
    public final int hashCode() {
        return 42372787;
    }

    @Override
    public final String toString() {
        return "NoCredentialException";
    }

    public final ValueSerializer serializer() {
        return (ValueSerializer) ((LazyValue) serializerLazy).getValue();
    }
}
