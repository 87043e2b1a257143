/*
 * Converts User to and from a login string and a nullable image string. The descriptor built once
 * in the static block serves getDescriptor, deserialize and serialize. deserialize collects the
 * elements in any order into a bitmask and hands it to the constructor. serialize writes login as
 * a plain string and image through a nullable wrapper, so a null image is representable.
 */
package app.models;

public final class UserSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final UserSerializer INSTANCE = new UserSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The count 2 must match the two addElement calls. Neither element is marked optional.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classdescriptorbase = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.User", INSTANCE, 2);
        classdescriptorbase.addElement("login", false);
        classdescriptorbase.addElement("image", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        // "image" is nullable
        return new kotlinx.serialization.KSerializer[]{stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = UserSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean more = true;
        String login = null;
        String image = null;
        // Bits record arrival: login 1, image 2. An explicit null image still sets bit 2, so a
        // null image present in the input gives mask 3.
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            // -1 means the decoder has finished, and it stops the loop.
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex == 0) {
                login = compositeDecoder.decodeStringElement(descriptor, 0);
                variable |= 1;
            } else if (decodeElementIndex != 1) {
                // Indices other than 0 and 1 are rejected with UnknownFieldException.
                throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
            } else {
                // The current image is passed in as the previous value, and the decoded result may
                // be null.
                image = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer.INSTANCE, image);
                variable |= 2;
            }
        }
        // The structure must be closed before the User is built.
        compositeDecoder.endStructure(descriptor);
        // The constructor gets the mask with both values, and an element that never arrived is
        // passed as null.
        return new User(variable, login, image);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        User user = (User) value;
        // A null value throws NullPointerException here, before beginStructure runs.
        user.getClass();
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = UserSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String login = user.login;
        // Unlike the other serializers in this package, this one uses the CompositeEncoder
        // interface directly, with no cast.
        kotlinx.serialization.encoding.CompositeEncoder builder = compositeEncoder;
        builder.encodeStringElement(descriptor, 0, login);
        // The nullable path lets the format write a null image instead of failing, as a plain
        // string write would.
        builder.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer.INSTANCE, user.image);
        compositeEncoder.endStructure(descriptor);
    }
}
