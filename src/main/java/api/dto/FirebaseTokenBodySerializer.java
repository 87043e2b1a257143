/*
 * Converts FirebaseTokenBody to and from a structure with one string element named
 * "firebase_token", which maps to the Java field token. Decoding loops until the decoder reports
 * -1, keeps the last token it read, and sets the mask to 1 once the token has been seen. Encoding
 * writes the token as element 0.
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

public final class FirebaseTokenBodySerializer implements GeneratedSerializer {

    public static final FirebaseTokenBodySerializer INSTANCE;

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
        // Stays null if element 0 never arrives. The constructor then receives null with a mask of
        // 0.
        String token = null;
        // bit mask of the elements that were read
        int presentMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Index 0 reads the token, and any other index throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                token = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                // Assigned rather than ORed, which gives the same result because 0x1 is the only
                // bit. A repeated element keeps the mask at 1 and keeps the later string.
                presentMask = 1;
                continue;
            }
            reading = false;
        }
        // Reached only after -1. Any other index has already thrown.
        compositeDecoder.endStructure(serialDescriptor);
        // Arguments are the mask, then the token.
        return new FirebaseTokenBody(presentMask, token);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // There is no getClass call here. A null value throws NullPointerException when its token
        // field is read below, after beginStructure has run.
        FirebaseTokenBody firebaseTokenBody = (FirebaseTokenBody) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        String token = firebaseTokenBody.token;
        // The token goes through encodeStringElement, which takes a non-null string.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, token);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE is assigned before the descriptor that receives it. The count 1 matches the
        // single element.
        INSTANCE = new FirebaseTokenBodySerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.FirebaseTokenBody", INSTANCE, 1);
        // The wire name is "firebase_token", not the field name token.
        classDescriptorBase.addElement("firebase_token", false);
        descriptor = classDescriptorBase;
    }
}
