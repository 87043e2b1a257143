/*
 * Converts a response object with one string element named id to and from any
 * kotlinx.serialization format. deserialize reads elements until the decoder signals the end, then
 * builds the object from the value and a mask of what was read. serialize writes the id between
 * beginStructure and endStructure. Both methods share the static descriptor, so element index 0
 * must stay in line with childSerializers and with the decode and encode calls.
 */
package app.subscription;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SubscriptionActionResponseSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so it already exists when it is handed to the
     * descriptor; declared below the block, null would be passed instead.
     */
    public static final SubscriptionActionResponseSerializer INSTANCE = new SubscriptionActionResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor(
                "ru.obtavia.domain.models.subscription.SubscriptionActionResponse", INSTANCE, 1);
        classDescriptor.addElement("id", false);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SubscriptionActionResponseSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String id = null;
        boolean reading = true;
        // bit mask of the properties that were read
        int seenFields = 0;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    id = input.decodeStringElement(descriptor, 0);
                    // With only one element, assigning 1 sets the same single bit that an OR
                    // would.
                    seenFields = 1;
                    continue;
                }
                // unknown property index
                throw new kotlinx.serialization.UnknownFieldException(index);
            }
            reading = false;
        }
        input.endStructure(descriptor);
        // If id never appears in the input, id stays null and the mask stays 0, and both are
        // passed to the constructor as they are.
        return new SubscriptionActionResponse(seenFields, id);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SubscriptionActionResponse response = (SubscriptionActionResponse) value;
        SerialDescriptor descriptor = SubscriptionActionResponseSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        String id = response.id;
        output.encodeStringElement(descriptor, 0, id);
        output.endStructure(descriptor);
    }
}
