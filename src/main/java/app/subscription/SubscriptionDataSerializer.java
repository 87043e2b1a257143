/*
 * Maps a six-property subscription record to and from kotlinx.serialization formats: a string id,
 * a long expiredIn, a boolean auto-prolongation flag, string billing and durationUi, and an int
 * price. The static descriptor fixes each property's name and index, and childSerializers lists
 * the serializer for each index. deserialize and serialize address elements by those same indices,
 * so all three must change together. Decoding accepts elements in whatever order the decoder
 * yields them and records each in a bit mask; encoding always writes all six in index order.
 */
package app.subscription;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SubscriptionDataSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so that the descriptor receives a non-null serializer.
     */
    public static final SubscriptionDataSerializer INSTANCE = new SubscriptionDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor(
                "ru.obtavia.domain.models.subscription.SubscriptionData", INSTANCE, 6);
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("expiredIn", false);
        classDescriptor.addElement("isAutoProlongationEnabled", false);
        classDescriptor.addElement("billing", false);
        classDescriptor.addElement("durationUi", false);
        classDescriptor.addElement("price", false);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot i must hold the serializer for element i; id, billing and durationUi share one
        // StringSerializer instance.
        KSerializer[] serializers = new KSerializer[6];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = LongSerializer.INSTANCE;
        serializers[2] = BooleanSerializer.INSTANCE;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = IntSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SubscriptionDataSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // bit mask of the properties that were read
        int seenFields = 0;
        // These defaults are what the constructor receives for any element the input lacks; the
        // mask records which values were actually read.
        boolean isAutoProlongationEnabled = false;
        int price = 0;
        String id = null;
        String billing = null;
        String durationUi = null;
        long expiredIn = 0L;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            // Element i sets bit 1 << i, so reading only id and price yields 1 | 32 = 33, and all
            // six yield 63. An element read twice sets its bit again and keeps the later value.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.decodeStringElement(descriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    expiredIn = input.decodeLongElement(descriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    isAutoProlongationEnabled = input.decodeBooleanElement(descriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    billing = input.decodeStringElement(descriptor, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    durationUi = input.decodeStringElement(descriptor, 4);
                    seenFields |= 16;
                    break;
                case 5:
                    price = input.decodeIntElement(descriptor, 5);
                    seenFields |= 32;
                    break;
                default:
                    // unknown property index
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        // Reached only after index -1. An unknown index throws before this call.
        input.endStructure(descriptor);
        // Arguments follow element order, with the mask first.
        return new SubscriptionData(seenFields, id, expiredIn, isAutoProlongationEnabled, billing, durationUi, price);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SubscriptionData data = (SubscriptionData) value;
        SerialDescriptor descriptor = SubscriptionDataSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        String id = data.id;
        // The cast is to the type output already has, so extensions and output are the same
        // object.
        CompositeEncoder extensions = (CompositeEncoder) output;
        extensions.encodeStringElement(descriptor, 0, id);
        extensions.encodeLongElement(descriptor, 1, data.expiredIn);
        extensions.encodeBooleanElement(descriptor, 2, data.isAutoProlongationEnabled);
        extensions.encodeStringElement(descriptor, 3, data.billing);
        extensions.encodeStringElement(descriptor, 4, data.durationUi);
        extensions.encodeIntElement(descriptor, 5, data.price);
        output.endStructure(descriptor);
    }
}
