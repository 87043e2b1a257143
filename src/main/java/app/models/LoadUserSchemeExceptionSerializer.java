/*
 * Reads and writes LoadUserSchemeException as a structure with one required string element,
 * message, at index 0. serialize always writes the message. deserialize loops over the indices the
 * decoder reports and records in seen whether the message arrived. It then passes seen and the
 * message to LoadUserSchemeException's two-argument constructor.
 */
package app.models;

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
 * Serializer for the {@link LoadUserSchemeException} class.
 */
public final class LoadUserSchemeExceptionSerializer implements GeneratedSerializer {
    public static final LoadUserSchemeExceptionSerializer INSTANCE = new LoadUserSchemeExceptionSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Stays null if the decoder never reports index 0. seen is then also 0, and both reach the
        // constructor unchanged.
        String message = null;
        int seen = 0;

        boolean reading = true;
        while (reading) {
            // Ends on index -1. Any index other than 0 throws UnknownFieldException rather than
            // being skipped, and a repeated message replaces the earlier one.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    message = composite.decodeStringElement(descriptor, 0);
                    seen = 1;
                    break;
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        // The structure is closed before the object is built, so any error raised during
        // construction comes after the decoder is done with this structure.
        composite.endStructure(descriptor);
        return new LoadUserSchemeException(seen, message);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        LoadUserSchemeException exception = (LoadUserSchemeException) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Message is written as element 0 every time.
        String message = exception.message;
        composite.encodeStringElement(descriptor, 0, message);
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.LoadUserSchemeException", INSTANCE, 1);
        // false marks message as required in the descriptor.
        serialDescriptor.addElement("message", false);
        descriptor = serialDescriptor;
    }
}
