package app.models;

import kotlinx.serialization.KSerializer;

/**
 * The companion of {@link BoundingBox} (its static field Companion), through which Kotlin callers and
 * kotlinx.serialization's lookup find the written-out serializer.
 */
public final class BoundingBox$Companion {

    public final KSerializer<BoundingBox> serializer() {
        return BoundingBoxSerializer.INSTANCE;
    }
}
