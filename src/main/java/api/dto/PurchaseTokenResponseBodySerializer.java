/*
 * Converts PurchaseTokenResponseBody to and from a structure with one string element named
 * "payment_token", which maps to the field paymentToken. Decoding runs until the decoder returns
 * -1 and passes the token with a mask that is 1 if the token was read and 0 if not. Encoding
 * writes paymentToken as element 0.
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

public final class PurchaseTokenResponseBodySerializer implements GeneratedSerializer {

    public static final PurchaseTokenResponseBodySerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // A single non-nullable string serializer, for element 0.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // Remains null when the element is absent, and the mask then stays 0.
        String paymentToken = null;
        // bit mask of the elements that were read
        int presentMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Index 0 reads the token, and any other index throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                paymentToken = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                // Set to 1 rather than ORed, which is equivalent because only bit 0x1 exists. A
                // repeated element overwrites paymentToken with the later string.
                presentMask = 1;
                continue;
            }
            reading = false;
        }
        // Runs only once the loop has seen -1.
        compositeDecoder.endStructure(serialDescriptor);
        // The mask is passed first, then the token.
        return new PurchaseTokenResponseBody(presentMask, paymentToken);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // There is no getClass call. A null value throws NullPointerException when paymentToken is
        // read, after beginStructure.
        PurchaseTokenResponseBody purchaseTokenResponseBody = (PurchaseTokenResponseBody) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String paymentToken = purchaseTokenResponseBody.paymentToken;
        // paymentToken is written with encodeStringElement, as a non-null string.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, paymentToken);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // Assigned before the descriptor that receives it. The count 1 matches the one element.
        INSTANCE = new PurchaseTokenResponseBodySerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.PurchaseTokenResponseBody", INSTANCE, 1);
        // The wire name is "payment_token", not the field name paymentToken.
        classDescriptorBase.addElement("payment_token", false);
        descriptor = classDescriptorBase;
    }
}
