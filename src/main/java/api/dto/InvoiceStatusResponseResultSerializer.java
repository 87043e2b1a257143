/*
 * Converts InvoiceStatusResponseResult to and from a structure with one string element, "status".
 * Decoding reads until the decoder returns -1, keeps the last status it read, and passes a mask of
 * 1 if the status was seen and 0 if not. Encoding writes the status field as element 0 and closes
 * the structure.
 */
package api.dto;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class InvoiceStatusResponseResultSerializer implements GeneratedSerializer {

    public static final InvoiceStatusResponseResultSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Element 0 uses the plain, non-nullable string serializer.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // Stays null if the structure has no status element. The mask is then 0 and the
        // constructor receives null.
        String status = null;
        // bit mask of the elements that were read
        int presentMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Index 0 reads the status, and any other index throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                status = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                // Set to 1, not ORed, since 0x1 is the only possible bit. If the element repeats,
                // the mask stays 1 and the later string replaces the earlier one.
                presentMask = 1;
                continue;
            }
            reading = false;
        }
        // Runs only after the loop ends on -1.
        compositeDecoder.endStructure(serialDescriptor);
        // The mask goes first, then the status.
        return new InvoiceStatusResponseResult(presentMask, status);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // No getClass check is made. A null value fails with NullPointerException when status is
        // read below, after the structure has begun.
        InvoiceStatusResponseResult invoiceStatusResponseResult = (InvoiceStatusResponseResult) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String status = invoiceStatusResponseResult.status;
        // Written with encodeStringElement, so status is treated as a non-null string.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, status);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // Must precede the descriptor, which is built with INSTANCE. The count 1 matches the one
        // addElement call.
        INSTANCE = new InvoiceStatusResponseResultSerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.InvoiceStatusResponseResult", INSTANCE, 1);
        // The wire name matches the field name status.
        classDescriptorBase.addElement("status", false);
        descriptor = classDescriptorBase;
    }
}
