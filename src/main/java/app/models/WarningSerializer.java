/*
 * Serializes Warning as one required string element, message, at index 0. deserialize reads
 * element indexes until -1, and after closing the structure it requires the message bit and throws
 * a missing-field error without it. Only then does it build a Warning from the message alone.
 * serialize writes the message through an AbstractEncoder and ends the structure.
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

public final class WarningSerializer implements GeneratedSerializer {

    public static final WarningSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = WarningSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int index;
        boolean flag = true;
        // 1 means message was present in the input. It stays 0 when message is missing, and
        // decoding then fails with a missing-field error.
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

        compositeDecoder.endStructure(descriptor);
        // The condition is true only when message never arrived. throwMissingFieldException
        // receives the seen mask and the required mask 1, and uses the descriptor to report which
        // element is missing.
        if ((bitField & 1) != 1) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(bitField, 1, descriptor);
        }
        // Unlike the other serializers here, the constructor takes only the message. The mask was
        // already checked above.
        return new Warning(message);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return WarningSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Warning obj = (Warning) value;
        SerialDescriptor descriptor = WarningSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Fails with ClassCastException if the encoder does not implement AbstractEncoder.
        String message = obj.getMessage();
        ((AbstractEncoder) compositeEncoder).encodeStringElement(descriptor, 0, message);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        INSTANCE = new WarningSerializer();
        // Declares the single element. A new required field would need its own bit in the check
        // above.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.Warning", WarningSerializer.INSTANCE, 1);
        classDescriptor.addElement("message", false);
        descriptor = classDescriptor;
    }

    /**
     * Set in the static initializer; read by all methods.
     */
    private final static SerialDescriptor descriptor;
}
