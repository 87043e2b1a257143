/*
 * Maps UnknownException to a single string element, message, at index 0 and back. deserialize
 * loops on the decoder's element indexes until -1, stores the message and a presence flag, and
 * calls the UnknownException constructor with both. serialize writes the message and closes the
 * structure. The static initializer creates the singleton INSTANCE and the shared descriptor.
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

public final class UnknownExceptionSerializer implements GeneratedSerializer {

    public static final UnknownExceptionSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = UnknownExceptionSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int index;
        boolean flag = true;
        // Holds 1 after the message is decoded. Input without a message is not refused here; the
        // constructor then receives 0 and null.
        int bitField = 0;
        String message = null;

        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    // The cast is redundant because decodeStringElement returns a String.
                    message = (String)compositeDecoder.decodeStringElement(descriptor, 0);
                    bitField = 1;
                } else {
                    // Any other index throws UnknownFieldException.
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            } else {
                flag = false;
            }
        }

        // Closes the structure only after -1 has been seen, then builds the result.
        compositeDecoder.endStructure(descriptor);
        return new UnknownException(bitField, message);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return UnknownExceptionSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        UnknownException obj = (UnknownException) value;
        SerialDescriptor descriptor = UnknownExceptionSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String message = obj.message;
        compositeEncoder.encodeStringElement(descriptor, 0, message);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        INSTANCE = new UnknownExceptionSerializer();
        // The count 1 must equal the number of addElement calls and match the index handled in
        // deserialize and serialize.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.UnknownException", UnknownExceptionSerializer.INSTANCE, 1);
        classDescriptor.addElement("message", false);
        descriptor = classDescriptor;
    }

    /**
     * Assigned once during class initialization.
     */
    private final static SerialDescriptor descriptor;
}
