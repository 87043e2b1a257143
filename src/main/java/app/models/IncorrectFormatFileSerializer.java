/*
 * Reads and writes IncorrectFormatFile as a structure with one required string element, name, at
 * index 0. Unlike the mask-taking constructors in the other models, here the missing-field check
 * runs in deserialize after endStructure. Only then is IncorrectFormatFile built, from the name
 * alone. serialize reads the name through getName and always writes it.
 */
package app.models;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for the {@link IncorrectFormatFile} class.
 */
public final class IncorrectFormatFileSerializer implements GeneratedSerializer {
    public static final IncorrectFormatFileSerializer INSTANCE = new IncorrectFormatFileSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        // One string child serializer, matching the single element.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Null until index 0 is read. The check after endStructure throws before a missing name
        // can reach the constructor.
        String name = null;
        int seen = 0;

        boolean reading = true;
        while (reading) {
            // Index -1 ends reading. If name never arrives, seen stays 0 and the missing field is
            // reported after endStructure.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = composite.decodeStringElement(descriptor, 0);
                    seen = 1;
                    break;
                // Indices other than 0 abort with UnknownFieldException, and a repeated name
                // overwrites the earlier one.
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        composite.endStructure(descriptor);
        // For example, input with no elements leaves seen = 0; 0 & 1 is 0, so
        // MissingFieldException is thrown for this descriptor.
        if ((seen & 1) != 1) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
        }
        return new IncorrectFormatFile(name);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        IncorrectFormatFile file = (IncorrectFormatFile) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Name is written as element 0 every time. The composite must be a AbstractEncoder, or the cast
        // throws ClassCastException.
        String name = file.getName();
        ((AbstractEncoder) composite).encodeStringElement(descriptor, 0, name);
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.IncorrectFormatFile", INSTANCE, 1);
        // false marks name as required, which the check in deserialize enforces.
        serialDescriptor.addElement("name", false);
        descriptor = serialDescriptor;
    }
}
