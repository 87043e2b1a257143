package app.subscription;

import app.serial.ClassDescriptorBase;
import app.serial.StringValueSerializer;
import app.serial.StructSerializer;
import encoding.BuilderExtensions;
import serialcoding.StructureDecoder;
import serialcoding.StructureEncoder;
import serialcoding.ValueDecoder;
import serialcoding.ValueEncoder;
import serialcore.ValueSerializer;
import serialdesc.TypeDescriptor;

/**
 * Reads and writes SubscriptionActionResponse as a single string property, "id", at index 0.
 */
public final class SubscriptionActionResponseSerializer implements StructSerializer {
    public static final SubscriptionActionResponseSerializer INSTANCE = new SubscriptionActionResponseSerializer();
    /**
     * INSTANCE is declared above descriptor, so it is already set when the static block passes it
     * in. Swapping the two declarations would pass null.
     */
    private static final TypeDescriptor descriptor;

    static {
        ClassDescriptorBase classDescriptor = new ClassDescriptorBase(
                "ru.obtavia.domain.models.subscription.SubscriptionActionResponse", INSTANCE, 1);
        classDescriptor.addElement("id", false);
        descriptor = classDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{StringValueSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor = SubscriptionActionResponseSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        String id = null;
        boolean reading = true;
        // bit mask of the properties that were read
        int seenFields = 0;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    id = input.decodeString(descriptor, 0);
                    // Bit 0 marks id as read. With only one property, plain assignment gives the
                    // same mask as OR would.
                    seenFields = 1;
                    continue;
                }
                // unknown property index
                org.threeten.bp.a_2.f(index);
                return null;
            }
            // Index -1 ends the structure.
            reading = false;
        }
        input.endStructure(descriptor);
        // A mask of 0 means id was never read and is passed as null.
        return new SubscriptionActionResponse(seenFields, id);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        SubscriptionActionResponse response = (SubscriptionActionResponse) value;
        TypeDescriptor descriptor = SubscriptionActionResponseSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        String id = response.id;
        ((BuilderExtensions) output).encodeString(descriptor, 0, id);
        output.endStructure(descriptor);
    }
}
