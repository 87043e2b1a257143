/*
 * Converts BadRequestException to and from a structure with one string element, message, at index
 * 0. deserialize asks the decoder for element indexes until it gets -1, which means no more
 * elements, and reads the message when index 0 appears. It then passes the presence mask and the
 * message to the BadRequestException constructor. serialize writes the message at index 0 and
 * closes the structure. The singleton INSTANCE and the shared descriptor are built once in the
 * static initializer.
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

public final class BadRequestExceptionSerializer implements GeneratedSerializer {

    public static final BadRequestExceptionSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = BadRequestExceptionSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int index;
        boolean flag = true;
        // Set to 1 once message is read. This method does not itself reject input without a
        // message; in that case the constructor receives bitField 0 and a null message.
        int bitField = 0;
        String message = null;

        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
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

        // Called only after the loop has seen -1, so the format can finish reading the structure
        // before the object is built.
        compositeDecoder.endStructure(descriptor);
        return new BadRequestException(bitField, message);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return BadRequestExceptionSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BadRequestException obj = (BadRequestException) value;
        SerialDescriptor descriptor = BadRequestExceptionSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String message = obj.message;
        compositeEncoder.encodeStringElement(descriptor, 0, message);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        INSTANCE = new BadRequestExceptionSerializer();
        // The element count 1 must match the single addElement call below and the index 0 used by
        // both deserialize and serialize.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.BadRequestException", BadRequestExceptionSerializer.INSTANCE, 1);
        classDescriptor.addElement("message", false);
        descriptor = (SerialDescriptor)classDescriptor;
    }

    /**
     * Assigned once in the static initializer after INSTANCE exists; every method reads this one
     * descriptor.
     */
    private final static SerialDescriptor descriptor;
}
