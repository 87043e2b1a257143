package app.subscription;

import app.serial.ClassDescriptorBase;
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
 * Two string properties: subscription at index 0 and token at index 1. Both are always written.
 */
public final class SubscriptionPurchaseRequestSerializer implements StructSerializer {
    public static final SubscriptionPurchaseRequestSerializer INSTANCE = new SubscriptionPurchaseRequestSerializer();
    private static final TypeDescriptor descriptor;

    static {
        ClassDescriptorBase classDescriptor = new ClassDescriptorBase(
                "ru.obtavia.domain.models.subscription.SubscriptionPurchaseRequest", INSTANCE, 2);
        classDescriptor.addElement("subscription", false);
        classDescriptor.addElement("token", false);
        descriptor = classDescriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // The order must match addElement. Both slots hold string serializers, so a swap would not
        // show up as a type mismatch.
        ValueSerializer[] serializers = new ValueSerializer[2];
        serializers[0] = StringValueSerializer.INSTANCE;
        serializers[1] = StringValueSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor = SubscriptionPurchaseRequestSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        String subscription = null;
        boolean reading = true;
        // bit mask of the properties that were read
        int seenFields = 0;
        String token = null;
        // The bits are subscription 1 and token 2. Reading only token gives seenFields 2 and
        // leaves subscription null.
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    subscription = input.decodeString(descriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    token = input.decodeString(descriptor, 1);
                    seenFields |= 2;
                    break;
                default:
                    // unknown property index
                    org.threeten.bp.a_2.f(index);
                    return null;
            }
        }
        // Reached only once index -1 ends the loop.
        input.endStructure(descriptor);
        return new SubscriptionPurchaseRequest(seenFields, subscription, token);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        SubscriptionPurchaseRequest request = (SubscriptionPurchaseRequest) value;
        TypeDescriptor descriptor = SubscriptionPurchaseRequestSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        String subscription = request.subscription;
        BuilderExtensions extensions = (BuilderExtensions) output;
        // Unlike an optional field, token is written without any condition.
        extensions.encodeString(descriptor, 0, subscription);
        extensions.encodeString(descriptor, 1, request.token);
        output.endStructure(descriptor);
    }
}
