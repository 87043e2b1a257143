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
 * A single string element keyed "firebase_token" and stored in the field token.
 */
public final class FirebaseTokenBodySerializer implements GeneratedSerializer {

    public static final FirebaseTokenBodySerializer INSTANCE;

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
        String token = null;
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
                token = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                // Plain assignment instead of OR is enough because bit 1 is the only bit here.
                presentMask = 1;
                continue;
            }
            reading = false;
        }
        compositeDecoder.endStructure(serialDescriptor);
        // presentMask is 0 when no token arrived, and token is then null.
        return new FirebaseTokenBody(presentMask, token);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FirebaseTokenBody firebaseTokenBody = (FirebaseTokenBody) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String token = firebaseTokenBody.token;
        ((BuilderExtensions) compositeEncoder).encodeStringElement(serialDescriptor, 0, token);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new FirebaseTokenBodySerializer();
        // The count 1 matches the single addElement call below.
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.data.api.dto.FirebaseTokenBody", INSTANCE, 1);
        // The snake_case key differs from the field name token.
        classDescriptorBase.addElement("firebase_token", false);
        descriptor = classDescriptorBase;
    }
}
