/*
 * Represents one stateless AppException case through the single INSTANCE. Any
 * NoCredentialException equals any other, the hash is a fixed constant, and serializer() returns a
 * KSerializer that DefaultLambda creates the first time it is requested.
 */
package app.models;

import app.callbacks.DefaultLambda;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

@Serializable
public final class NoCredentialException extends AppException {
    public static final NoCredentialException INSTANCE;
    public static final Object serializerLazy;

    static {
        NoCredentialException noCredentialException = new NoCredentialException();
        INSTANCE = noCredentialException;
        DefaultLambda defaultLambda = new DefaultLambda(21);
        // With PUBLICATION mode, concurrent first calls may each run the initializer, but only the
        // first stored result is ever returned.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        serializerLazy = LazyKt.lazy(lazyMode, defaultLambda);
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

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
