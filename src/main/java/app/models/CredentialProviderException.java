/*
 * Singleton error object. Its equality, hash and string are fixed, and its serializer is built
 * lazily.
 */
package app.models;

@kotlinx.serialization.Serializable
public final class CredentialProviderException extends AppException {
    public static final CredentialProviderException INSTANCE = new CredentialProviderException();
    public static final Object lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new app.callbacks.DefaultLambda(16));

    @Override
    public final boolean equals(Object obj) {
        // Any two instances of this class compare equal, which keeps the fixed hash below
        // consistent with equals.
        return this == obj ? true : obj instanceof CredentialProviderException;
    }

    @Override
    public final int hashCode() {
        return 1927072067;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        // The first call runs the lambda. Under PUBLICATION mode, concurrent first calls may each
        // run it, but all of them get the one stored serializer.
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) lazy).getValue();
    }

    @Override
    public final String toString() {
        return "CredentialProviderException";
    }
}
