/*
 * Converts WriteItemError to and from two required string elements, name and path. The shared
 * descriptor is built once in the static block. deserialize accepts the elements in any order,
 * checks after the loop that both arrived, and only then builds the object. serialize reads the
 * values through getters and writes name then path.
 */
package app.models;

public final class WriteItemErrorSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final WriteItemErrorSerializer INSTANCE = new WriteItemErrorSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The count 2 must match the two addElement calls. Both elements are not optional.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classdescriptorbase = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.WriteItemError", INSTANCE, 2);
        classdescriptorbase.addElement("name", false);
        classdescriptorbase.addElement("path", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // One StringSerializer instance is listed for both elements, in index order.
        kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = WriteItemErrorSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean more = true;
        String name = null;
        String path = null;
        // Bits mark arrival: name 1, path 2, so a complete input ends with 3.
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            // -1 means the decoder has no more elements.
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex == 0) {
                name = compositeDecoder.decodeStringElement(descriptor, 0);
                variable |= 1;
            } else if (decodeElementIndex != 1) {
                // Only indices 0 and 1 are known, and others throw UnknownFieldException.
                throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
            } else {
                path = compositeDecoder.decodeStringElement(descriptor, 1);
                variable |= 2;
            }
        }
        // The structure is closed before the presence check, so a missing field is reported only
        // after the whole input has been read.
        compositeDecoder.endStructure(descriptor);
        // Decoding fails unless both bits are set. For example, input with only name gives
        // variable 1, and 1 & 3 = 1 is not 3, so throwMissingFieldException receives mask 1,
        // required 3 and the descriptor.
        if ((variable & 3) != 3) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(variable, 3, descriptor);
        }
        // Unlike the other serializers here, the constructor takes no mask, because the check
        // above guarantees both values were decoded.
        return new WriteItemError(name, path);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        WriteItemError writeItemError = (WriteItemError) value;
        // A null value throws NullPointerException here, before beginStructure.
        writeItemError.getClass();
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = WriteItemErrorSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String name = writeItemError.getName();
        // The cast assumes an AbstractEncoder. Any other encoder type throws ClassCastException.
        kotlinx.serialization.encoding.AbstractEncoder builder = (kotlinx.serialization.encoding.AbstractEncoder) compositeEncoder;
        builder.encodeStringElement(descriptor, 0, name);
        builder.encodeStringElement(descriptor, 1, writeItemError.getPath());
        compositeEncoder.endStructure(descriptor);
    }
}
