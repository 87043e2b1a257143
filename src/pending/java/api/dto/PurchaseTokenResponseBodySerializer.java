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
 * A single string element keyed "payment_token" and stored in paymentToken.
 */
public final class PurchaseTokenResponseBodySerializer implements GeneratedSerializer {

    public static final PurchaseTokenResponseBodySerializer INSTANCE;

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
        String paymentToken = null;
        // bit mask of the elements that were read
        int presentMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Index 0 reads the token, and any other index returns null.
            if (index != -1) {
                if (index != 0) {
                    org.threeten.bp.a_2.f(index);
                    return null;
                }
                paymentToken = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                // Assignment instead of OR is equivalent because bit 1 is the only element bit.
                presentMask = 1;
                continue;
            }
            reading = false;
        }
        compositeDecoder.endStructure(serialDescriptor);
        // A mask of 0 means no payment_token arrived and paymentToken is null.
        return new PurchaseTokenResponseBody(presentMask, paymentToken);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PurchaseTokenResponseBody purchaseTokenResponseBody = (PurchaseTokenResponseBody) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String paymentToken = purchaseTokenResponseBody.paymentToken;
        ((BuilderExtensions) compositeEncoder).encodeStringElement(serialDescriptor, 0, paymentToken);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new PurchaseTokenResponseBodySerializer();
        // The count 1 equals the single addElement call below.
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.data.api.dto.PurchaseTokenResponseBody", INSTANCE, 1);
        // The snake_case key differs from the field name paymentToken.
        classDescriptorBase.addElement("payment_token", false);
        descriptor = classDescriptorBase;
    }
}
