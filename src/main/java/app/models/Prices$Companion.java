package app.models;

import kotlinx.serialization.KSerializer;

/**
 * The companion of {@link Prices} (its static field Companion), through which Kotlin callers and
 * kotlinx.serialization's lookup find the written-out serializer.
 */
public final class Prices$Companion {

    public final KSerializer<Prices> serializer() {
        return PricesSerializer.INSTANCE;
    }
}
