package app.subscription;

import app.serial.ClassDescriptorBase;
import app.serial.IntValueSerializer;
import app.serial.StringValueSerializer;
import app.serial.StructSerializer;
import encoding.BuilderExtensions;
import serialcoding.StructureDecoder;
import serialcoding.StructureEncoder;
import serialcoding.ValueDecoder;
import serialcoding.ValueEncoder;
import serialcore.ValueSerializer;
import serialdesc.TypeDescriptor;
import serialutil.SerializerWrappers;

/**
 * Five properties. Only teaser uses a nullable serializer and is written conditionally.
 */
public final class SubscriptionPlanSerializer implements StructSerializer {
    public static final SubscriptionPlanSerializer INSTANCE = new SubscriptionPlanSerializer();
    private static final TypeDescriptor descriptor;

    static {
        ClassDescriptorBase classDescriptor = new ClassDescriptorBase(
                "ru.obtavia.domain.models.subscription.SubscriptionPlan", INSTANCE, 5);
        classDescriptor.addElement("position", false);
        classDescriptor.addElement("name", false);
        classDescriptor.addElement("identifier", false);
        classDescriptor.addElement("price", false);
        // Only teaser is added with true, matching its nullable serializer and its conditional
        // encoding.
        classDescriptor.addElement("teaser", true);
        descriptor = classDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        ValueSerializer teaserSerializer = SerializerWrappers.nullable(stringSerializer);
        ValueSerializer[] serializers = new ValueSerializer[5];
        IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
        serializers[0] = intSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = intSerializer;
        serializers[4] = teaserSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor = SubscriptionPlanSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        // bit mask of the properties that were read
        int seenFields = 0;
        int position = 0;
        int price = 0;
        String name = null;
        String identifier = null;
        String teaser = null;
        boolean reading = true;
        // The bits are position 1, name 2, identifier 4, price 8 and teaser 16. Reading everything
        // but teaser gives 15.
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    position = input.decodeInt(descriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    name = input.decodeString(descriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    identifier = input.decodeString(descriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    price = input.decodeInt(descriptor, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    // The current teaser is passed as the previous value. A decoded null still
                    // sets bit 16, so the mask tells an explicit null apart from a teaser that was
                    // never read.
                    teaser = (String) input.decodeNullable(descriptor, 4, StringValueSerializer.INSTANCE, teaser);
                    seenFields |= 16;
                    break;
                default:
                    // unknown property index
                    org.threeten.bp.a_2.f(index);
                    return null;
            }
        }
        // Reached only after index -1. An unknown index returns null before this call.
        input.endStructure(descriptor);
        return new SubscriptionPlan(seenFields, position, price, name, identifier, teaser);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        SubscriptionPlan plan = (SubscriptionPlan) value;
        TypeDescriptor descriptor = SubscriptionPlanSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        int position = plan.position;
        String teaser = plan.teaser;
        BuilderExtensions extensions = (BuilderExtensions) output;
        // encodeInt takes the index and value ahead of the descriptor.
        extensions.encodeInt(0, position, descriptor);
        extensions.encodeString(descriptor, 1, plan.name);
        extensions.encodeString(descriptor, 2, plan.identifier);
        extensions.encodeInt(3, plan.price, descriptor);
        // the optional teaser is written only when set or when defaults are encoded
        if (extensions.shouldEncodeDefault(descriptor) || teaser != null) {
            extensions.encodeNullable(descriptor, 4, StringValueSerializer.INSTANCE, teaser);
        }
        output.endStructure(descriptor);
    }
}
