package app.models;

import kotlinx.serialization.KSerializer;

/**
 * The companion of {@link Rating} (its static field Companion), through which Kotlin callers and
 * kotlinx.serialization's lookup find the written-out serializer.
 */
public final class Rating$Companion {

    public final KSerializer<Rating> serializer() {
        return RatingSerializer.INSTANCE;
    }
}
