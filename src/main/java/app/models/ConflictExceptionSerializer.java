/*
 * Serializes ConflictException as a one-element structure holding the string message at index 0.
 * deserialize loops over the element indexes returned by the decoder until -1, keeps the message
 * and a presence mask, and builds a ConflictException from both. serialize writes the message and
 * ends the structure. The singleton INSTANCE and the descriptor are set once in the static
 * initializer.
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

public final class ConflictExceptionSerializer implements GeneratedSerializer {

    public static final ConflictExceptionSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ConflictExceptionSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int index;
        boolean flag = true;
        // Becomes 1 after message is read. A missing message is not rejected in this method; the
        // constructor then gets bitField 0 and a null message.
        int bitField = 0;
        String message = null;

        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    // decodeStringElement already returns a String, so the cast has no effect.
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

        // Runs after the decoder reports -1, closing the structure before the result is
        // constructed.
        compositeDecoder.endStructure(descriptor);
        return new ConflictException(bitField, message);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ConflictExceptionSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ConflictException obj = (ConflictException) value;
        SerialDescriptor descriptor = ConflictExceptionSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String message = obj.message;
        compositeEncoder.encodeStringElement(descriptor, 0, message);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        INSTANCE = new ConflictExceptionSerializer();
        // Declares one element. Adding a field needs a matching addElement call, a new index case
        // in deserialize and a write in serialize.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.ConflictException", ConflictExceptionSerializer.INSTANCE, 1);
        classDescriptor.addElement("message", false);
        descriptor = classDescriptor;
    }

    /**
     * Read by every method; assigned only in the static initializer.
     */
    private final static SerialDescriptor descriptor;
}
