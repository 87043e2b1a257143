/*
 * Maps a subscription plan with four required properties and an optional, nullable teaser to and
 * from kotlinx.serialization formats. The descriptor marks teaser as optional, and
 * childSerializers wraps the string serializer so that element can hold null. Both deserialize and
 * serialize handle index 4 apart from the others. Decoding gathers values and a bit mask in any
 * order until the end signal; encoding writes the four required elements in index order and may
 * leave the teaser out.
 */
package app.subscription;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SubscriptionPlanSerializer implements GeneratedSerializer<Object> {
    /**
     * Declared before the static block so that the descriptor receives a non-null serializer.
     */
    public static final SubscriptionPlanSerializer INSTANCE = new SubscriptionPlanSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor(
                "ru.obtavia.domain.models.subscription.SubscriptionPlan", INSTANCE, 5);
        classDescriptor.addElement("position", false);
        classDescriptor.addElement("name", false);
        classDescriptor.addElement("identifier", false);
        classDescriptor.addElement("price", false);
        // Only teaser is added with the optional flag set; the other four are marked as required
        // in the descriptor.
        classDescriptor.addElement("teaser", true);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // getNullable lets element 4 carry null as well as a string; the other slots use the plain
        // int and string serializers in index order.
        KSerializer teaserSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer[] serializers = new KSerializer[5];
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[0] = intSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = intSerializer;
        serializers[4] = teaserSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SubscriptionPlanSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // bit mask of the properties that were read
        int seenFields = 0;
        int position = 0;
        int price = 0;
        String name = null;
        String identifier = null;
        // teaser starts as null, and it keeps that value when the input has no teaser element.
        String teaser = null;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    position = input.decodeIntElement(descriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(descriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    identifier = input.decodeStringElement(descriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    price = input.decodeIntElement(descriptor, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    // The current teaser is passed in as the previous value. The element may
                    // decode to null and still sets bit 16, so a present null and an absent teaser
                    // differ only in the mask.
                    teaser = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, teaser);
                    seenFields |= 16;
                    break;
                default:
                    // unknown property index
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        // Reached only after index -1. An unknown index throws before this call.
        input.endStructure(descriptor);
        // Argument order differs from element order: price comes second here but is element 3, so
        // any change must match each value by name rather than by index.
        return new SubscriptionPlan(seenFields, position, price, name, identifier, teaser);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SubscriptionPlan plan = (SubscriptionPlan) value;
        SerialDescriptor descriptor = SubscriptionPlanSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        int position = plan.position;
        String teaser = plan.teaser;
        CompositeEncoder extensions = (CompositeEncoder) output;
        extensions.encodeIntElement(descriptor, 0, position);
        extensions.encodeStringElement(descriptor, 1, plan.name);
        extensions.encodeStringElement(descriptor, 2, plan.identifier);
        extensions.encodeIntElement(descriptor, 3, plan.price);
        // the optional teaser is written only when set or when defaults are encoded
        if (extensions.shouldEncodeElementDefault(descriptor, 4) || teaser != null) {
            // StringSerializer is passed without the nullable wrapper, because
            // encodeNullableSerializableElement itself handles a null teaser.
            extensions.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, teaser);
        }
        output.endStructure(descriptor);
    }
}
