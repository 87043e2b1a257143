/*
 * Converts WriteFileError to and from two required string elements, name at index 0 and path at
 * index 1. deserialize collects the elements in whatever order the decoder gives them, marking
 * each in a bit mask. After closing the structure it throws a missing-field error unless both bits
 * are set, then builds WriteFileError from name and path. serialize writes name and then path.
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

public final class WriteFileErrorSerializer implements GeneratedSerializer {

    public static final WriteFileErrorSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[] { stringSerializer, stringSerializer };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = WriteFileErrorSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int index;
        boolean flag = true;
        // Bit 1 marks name and bit 2 marks path. If path arrives before name, the result is still
        // 2|1 = 3.
        int bitField = 0;
        String name = null;
        String path = null;

        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                // Index 0 is handled in the outer else and index 1 in the inner branch. Any other
                // index throws.
                if (index != 0) {
                    if (index == 1) {
                        path = (String)compositeDecoder.decodeStringElement(descriptor, 1);
                        bitField |= 2;
                    } else {
                        // Any other index throws UnknownFieldException.
                        throw new kotlinx.serialization.UnknownFieldException(index);
                    }
                } else {
                    name = (String)compositeDecoder.decodeStringElement(descriptor, 0);
                    bitField |= 1;
                }
            } else {
                flag = false;
            }
        }

        compositeDecoder.endStructure(descriptor);
        // Example: if only name is read, bitField is 1 and 1 & 3 = 1, which is not 3, so the call
        // receives seen 1 and required 3 and reports path as missing.
        if ((bitField & 3) != 3) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(bitField, 3, descriptor);
        }
        // Reached only when both fields were read, so name and path are both non-null here.
        return new WriteFileError(name, path);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return WriteFileErrorSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WriteFileError obj = (WriteFileError) value;
        SerialDescriptor descriptor = WriteFileErrorSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String name = obj.getName();
        // The encoder must implement AbstractEncoder, or ClassCastException is thrown.
        AbstractEncoder builder = (AbstractEncoder) compositeEncoder;
        builder.encodeStringElement(descriptor, 0, name);
        // Path is written after name, matching descriptor indexes 0 and 1.
        String path = obj.getPath();
        builder.encodeStringElement(descriptor, 1, path);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        INSTANCE = new WriteFileErrorSerializer();
        // The element count 2 must match the two addElement calls and the required mask 3 used in
        // deserialize.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.WriteFileError", WriteFileErrorSerializer.INSTANCE, 2);
        classDescriptor.addElement("name", false);
        classDescriptor.addElement("path", false);
        descriptor = classDescriptor;
    }

    /**
     * Assigned in the static initializer before any method can use it.
     */
    private final static SerialDescriptor descriptor;
}
