/*
 * Maps a purchase request with two strings, subscription and token, to and from
 * kotlinx.serialization formats. The static descriptor names the two elements at indices 0 and 1,
 * and childSerializers gives a string serializer for each. The decode and encode methods address
 * elements by those same indices. deserialize loops over decoder-supplied indices until the end
 * signal, then passes both strings and a read mask to the constructor; serialize always writes
 * both in index order.
 */
package app.subscription;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SubscriptionPurchaseRequestSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so that the descriptor receives a non-null serializer.
     */
    public static final SubscriptionPurchaseRequestSerializer INSTANCE = new SubscriptionPurchaseRequestSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor(
                "ru.obtavia.domain.models.subscription.SubscriptionPurchaseRequest", INSTANCE, 2);
        classDescriptor.addElement("subscription", false);
        classDescriptor.addElement("token", false);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[2];
        serializers[0] = StringSerializer.INSTANCE;
        serializers[1] = StringSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SubscriptionPurchaseRequestSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String subscription = null;
        boolean reading = true;
        // bit mask of the properties that were read
        int seenFields = 0;
        String token = null;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            // Reading subscription sets bit 1 and token sets bit 2, so a complete input gives a
            // mask of 3, and one holding only the token gives 2 with subscription left null.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    subscription = input.decodeStringElement(descriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    token = input.decodeStringElement(descriptor, 1);
                    seenFields |= 2;
                    break;
                default:
                    // unknown property index
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        // endStructure runs only after the loop ends on -1, because an unknown index throws out of
        // the loop first.
        input.endStructure(descriptor);
        return new SubscriptionPurchaseRequest(seenFields, subscription, token);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SubscriptionPurchaseRequest request = (SubscriptionPurchaseRequest) value;
        SerialDescriptor descriptor = SubscriptionPurchaseRequestSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        String subscription = request.subscription;
        CompositeEncoder extensions = (CompositeEncoder) output;
        // Both strings are written with no default check, since the descriptor marks neither
        // element optional.
        extensions.encodeStringElement(descriptor, 0, subscription);
        extensions.encodeStringElement(descriptor, 1, request.token);
        output.endStructure(descriptor);
    }
}
