package app.models;

import kotlinx.serialization.KSerializer;

/**
 * The companion of {@link AppException} (its static field Companion), through which Kotlin callers and
 * kotlinx.serialization's lookup find the serializer of the errors.
 */
public final class AppException$Companion {

    @SuppressWarnings("unchecked")
    public final KSerializer<AppException> serializer() {
        return (KSerializer<AppException>) ((kotlin.Lazy<?>) AppException.serializerLazy).getValue();
    }
}
