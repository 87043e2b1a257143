package api.dto;

import app.serial.ClassDescriptorBase;
import app.serial.GeneratedSerializer;
import app.serial.StringSerializer;
import codec.BuilderExtensions;
import descriptors.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;
import serializers.PropertyDescriptor;

/**
 * A single string element, status, at index 0.
 */
public final class InvoiceStatusResponseResultSerializer implements GeneratedSerializer {

    public static final InvoiceStatusResponseResultSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final PropertyDescriptor[] childSerializers() {
        return new PropertyDescriptor[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        String status = null;
        // bit mask of the elements that were read
        int presentMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Index 0 reads the status, and any other index returns null.
            if (index != -1) {
                if (index != 0) {
                    org.threeten.bp.a_2.f(index);
                    return null;
                }
                status = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                // Assignment instead of OR gives the same result because only bit 1 exists.
                presentMask = 1;
                continue;
            }
            reading = false;
        }
        compositeDecoder.endStructure(serialDescriptor);
        // A mask of 0 means status was never read and is still null.
        return new InvoiceStatusResponseResult(presentMask, status);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        InvoiceStatusResponseResult invoiceStatusResponseResult = (InvoiceStatusResponseResult) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String status = invoiceStatusResponseResult.status;
        ((BuilderExtensions) compositeEncoder).encodeStringElement(serialDescriptor, 0, status);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new InvoiceStatusResponseResultSerializer();
        // The count 1 matches the one addElement call below.
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.data.api.dto.InvoiceStatusResponseResult", INSTANCE, 1);
        // The serialized key and the field name are both "status".
        classDescriptorBase.addElement("status", false);
        descriptor = classDescriptorBase;
    }
}
