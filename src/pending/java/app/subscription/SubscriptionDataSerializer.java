package app.subscription;

import app.serial.BooleanValueSerializer;
import app.serial.ClassDescriptorBase;
import app.serial.IntValueSerializer;
import app.serial.LongValueSerializer;
import app.serial.StringValueSerializer;
import app.serial.StructSerializer;
import encoding.BuilderExtensions;
import serialcoding.StructureDecoder;
import serialcoding.StructureEncoder;
import serialcoding.ValueDecoder;
import serialcoding.ValueEncoder;
import serialcore.ValueSerializer;
import serialdesc.TypeDescriptor;

/**
 * Six properties. The addElement order, the childSerializers order, and the decode and encode
 * indices must all agree.
 */
public final class SubscriptionDataSerializer implements StructSerializer {
    public static final SubscriptionDataSerializer INSTANCE = new SubscriptionDataSerializer();
    private static final TypeDescriptor descriptor;

    static {
        ClassDescriptorBase classDescriptor = new ClassDescriptorBase(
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
    public final ValueSerializer[] childSerializers() {
        // Slot i must hold the serializer for the property added i-th in the static block.
        ValueSerializer[] serializers = new ValueSerializer[6];
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = LongValueSerializer.INSTANCE;
        serializers[2] = BooleanValueSerializer.INSTANCE;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        serializers[5] = IntValueSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor = SubscriptionDataSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        // bit mask of the properties that were read
        int seenFields = 0;
        boolean isAutoProlongationEnabled = false;
        int price = 0;
        String id = null;
        String billing = null;
        String durationUi = null;
        long expiredIn = 0L;
        boolean reading = true;
        // Each index read sets bit 1 << index. For example, reading only id and price gives 1 | 32
        // = 33. Unread properties are passed as null, 0 or false with their bits clear. A repeated
        // index overwrites the earlier value.
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.decodeString(descriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    expiredIn = input.decodeLong(descriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    isAutoProlongationEnabled = input.decodeBoolean(descriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    billing = input.decodeString(descriptor, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    durationUi = input.decodeString(descriptor, 4);
                    seenFields |= 16;
                    break;
                case 5:
                    price = input.decodeInt(descriptor, 5);
                    seenFields |= 32;
                    break;
                default:
                    // unknown property index
                    org.threeten.bp.a_2.f(index);
                    return null;
            }
        }
        // Reached only after index -1. An unknown index returns before this call.
        input.endStructure(descriptor);
        return new SubscriptionData(seenFields, id, expiredIn, isAutoProlongationEnabled, billing, durationUi, price);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        SubscriptionData data = (SubscriptionData) value;
        TypeDescriptor descriptor = SubscriptionDataSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        String id = data.id;
        // The structure encoder must also be a BuilderExtensions, or the cast throws
        // ClassCastException.
        BuilderExtensions extensions = (BuilderExtensions) output;
        extensions.encodeString(descriptor, 0, id);
        extensions.encodeLong(descriptor, 1, data.expiredIn);
        extensions.encodeBoolean(descriptor, 2, data.isAutoProlongationEnabled);
        extensions.encodeString(descriptor, 3, data.billing);
        extensions.encodeString(descriptor, 4, data.durationUi);
        // encodeInt takes the index and value before the descriptor, unlike the other encode
        // calls.
        extensions.encodeInt(5, data.price, descriptor);
        output.endStructure(descriptor);
    }
}
