/*
 * Reads and writes Rating as a structure of two optional elements: average (float, index 0) and
 * count (int, index 1). serialize leaves out an element whose value equals its default unless the
 * encoder asks for defaults. deserialize records which elements arrived in a bit mask and lets
 * Rating's mask-taking constructor fill in the rest with 0.0F and 0. An omitted default therefore
 * comes back unchanged.
 */
package app.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for the {@link Rating} class.
 */
public final class RatingSerializer implements GeneratedSerializer<Rating> {
    public static final RatingSerializer INSTANCE = new RatingSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{FloatSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public Rating deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        float average = 0.0F;
        int count = 0;
        // bit mask of the elements that were read
        int seen = 0;

        boolean reading = true;
        while (reading) {
            // Ends on index -1. Index 0 sets bit 1, index 1 sets bit 2, and any other index throws
            // UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    average = composite.decodeFloatElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    count = composite.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        composite.endStructure(descriptor);
        return new Rating(average, seen, count);
    }

    @Override
    public void serialize(Encoder encoder, Rating value) {
        Rating rating = (Rating) value;
        int count = rating.count;
        float average = rating.average;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Because of Float.compare, -0.0F and NaN count as non-default and are written. For a
        // Rating with average 0.0F and count 5, a default-skipping encoder writes only count;
        // reading it back sets seen = 2, and average returns as 0.0F.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || Float.compare(average, 0.0F) != 0) {
            composite.encodeFloatElement(descriptor, 0, average);
        }

        if (composite.shouldEncodeElementDefault(descriptor, 1) || count != 0) {
            composite.encodeIntElement(descriptor, 1, count);
        }

        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.Rating", INSTANCE, 2);
        // true marks both elements as optional, which is what lets serialize omit them.
        serialDescriptor.addElement("average", true);
        serialDescriptor.addElement("count", true);
        descriptor = serialDescriptor;
    }
}
