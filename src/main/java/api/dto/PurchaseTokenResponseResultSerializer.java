/*
 * Converts PurchaseTokenResponseResult to and from a structure of three elements named
 * "confirmation_url", "order_id" and "order_status". Element 0 is a nullable string, and the two
 * order fields are plain strings. Decoding marks each element read in a bit mask and calls a
 * constructor ordered confirmationUrl, mask, orderId, orderStatus. Encoding writes all three
 * elements in index order.
 */
package api.dto;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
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

public final class PurchaseTokenResponseResultSerializer implements GeneratedSerializer {

    public static final PurchaseTokenResponseResultSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 0 is wrapped as nullable for confirmation_url. Slots 1 and 2 are plain strings.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // bit mask of the elements that were read
        int presentMask = 0;
        // confirmationUrl may still be null after it is read. Bit 0x1 is what separates "read as
        // null" from "absent".
        String confirmationUrl = null;
        String orderId = null;
        String orderStatus = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Indices 0, 1 and 2 set bits 1, 2 and 4, so 0x7 means all three
            // were read. Any other index throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        // Bits follow the index: 0x1, 0x2 and 0x4. All three read gives 0x7. A
                        // read without confirmation_url gives 0x6.
                        orderStatus = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        presentMask |= 4;
                        continue;
                    }
                    orderId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    presentMask |= 2;
                    continue;
                }
                // The nullable read passes the current URL as the previous value and sets 0x1 even
                // for a null.
                confirmationUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, confirmationUrl);
                presentMask |= 1;
                continue;
            }
            reading = false;
        }
        // Reached only after -1. An unknown index throws before this point.
        compositeDecoder.endStructure(serialDescriptor);
        // The URL comes before the int mask. orderId and orderStatus are both String, so swapping
        // them would still compile but would mix up the values.
        return new PurchaseTokenResponseResult(confirmationUrl, presentMask, orderId, orderStatus);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PurchaseTokenResponseResult purchaseTokenResponseResult = (PurchaseTokenResponseResult) value;
        // Throws NullPointerException for a null value before beginStructure.
        purchaseTokenResponseResult.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // A null URL is still written as element 0.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, purchaseTokenResponseResult.confirmationUrl);
        String orderId = purchaseTokenResponseResult.orderId;
        // orderId and orderStatus are written as non-null strings under "order_id" and
        // "order_status".
        compositeEncoder.encodeStringElement(serialDescriptor, 1, orderId);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, purchaseTokenResponseResult.orderStatus);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE is set before the descriptor, which receives it. The count 3 matches the three
        // elements.
        INSTANCE = new PurchaseTokenResponseResultSerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.PurchaseTokenResponseResult", INSTANCE, 3);
        // The snake_case names are what encoded data carries. They differ from the camelCase Java
        // fields.
        classDescriptorBase.addElement("confirmation_url", false);
        classDescriptorBase.addElement("order_id", false);
        classDescriptorBase.addElement("order_status", false);
        descriptor = classDescriptorBase;
    }
}
