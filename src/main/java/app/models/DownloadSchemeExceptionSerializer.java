/*
 * Converts DownloadSchemeException to and from a structure with a single string element, message.
 * The static block builds the descriptor once, and getDescriptor, deserialize and serialize all
 * use it. deserialize tracks whether message arrived and passes that flag to the constructor along
 * with the value. serialize always writes the message.
 */
package app.models;

public final class DownloadSchemeExceptionSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final DownloadSchemeExceptionSerializer INSTANCE = new DownloadSchemeExceptionSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The count 1 must match the one addElement call. Passing false marks message as not
        // optional.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classdescriptorbase = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.DownloadSchemeException", INSTANCE, 1);
        classdescriptorbase.addElement("message", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = DownloadSchemeExceptionSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean more = true;
        String message = null;
        // The mask stays 0 when no message element is seen. The decoder then sees the mask 0 and a
        // null message.
        int variable = 0;
        while (more) {
            // The decoder may report indices in any order. The loop runs until it returns -1,
            // meaning no elements remain.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                // Any index other than 0 is unknown to this descriptor and aborts decoding.
                throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
            } else {
                message = compositeDecoder.decodeStringElement(descriptor, 0);
                // Plain assignment is enough here, because only bit 1 exists. A repeated message
                // element overwrites the earlier value and leaves the mask at 1.
                variable = 1;
            }
        }
        // endStructure closes the structure opened above and must run before the object is built.
        compositeDecoder.endStructure(descriptor);
        // The mask comes first, so the constructor can tell an absent message from a present one.
        return new DownloadSchemeException(variable, message);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        DownloadSchemeException exception = (DownloadSchemeException) value;
        // A null value fails here with NullPointerException, before the encoder opens any
        // structure.
        exception.getClass();
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = DownloadSchemeExceptionSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // The composite encoder is cast to AbstractEncoder on the next line. Any other
        // implementation would throw ClassCastException.
        String message = exception.message;
        ((kotlinx.serialization.encoding.AbstractEncoder) compositeEncoder).encodeStringElement(descriptor, 0, message);
        compositeEncoder.endStructure(descriptor);
    }
}
