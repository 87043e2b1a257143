/*
 * Converts a GoogleAuthRequestByToken to and from a three-element structure. Required id_token and
 * system strings sit at indices 0 and 1, and an optional, nullable firebase_token sits at index 2.
 * The static block builds the shared instance and descriptor, and both directions reach that
 * descriptor through getDescriptor, so indices line up. Decoding reads keys in any order and hands
 * a bitmask of the ones present to the constructor. Encoding always writes the two required
 * strings, and writes firebase_token only if it is non-null or defaults are requested.
 */
package app.auth.request;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class GoogleAuthRequestByTokenSerializer implements GeneratedSerializer {

    public static final GoogleAuthRequestByTokenSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        instance = new GoogleAuthRequestByTokenSerializer();
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.auth.GoogleAuthRequestByToken", instance, 3);
        // id_token and system are added with false, which makes them required; firebase_token is
        // added with true, which makes it optional.
        classDescriptor.addElement("id_token", false);
        classDescriptor.addElement("system", false);
        classDescriptor.addElement("firebase_token", true);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Listed by index: two non-null strings, then a nullable one for firebase_token.
        return new KSerializer[]{StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        String str = null;
        boolean z = true;
        int i = 0;
        String str2 = null;
        String decodeStringElement = null;
        while (z) {
            // Runs until decodeElementIndex returns -1. Keys can arrive in any order, and each is
            // routed by its index.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = compositeDecoder.decodeStringElement(descriptor, 0);
                    // Bits 1, 2 and 4 mirror indices 0, 1 and 2. All three keys give i = 7, and
                    // id_token with system alone gives 3.
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    decodeStringElement = compositeDecoder.decodeStringElement(descriptor, 1);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    // The current str2 is passed in as the previous value. A decoded null still
                    // sets bit 4.
                    str2 = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str2);
                    i |= 4;
                } else {
                    // An index outside 0 to 2 aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                z = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The id token comes before the mask, followed by system and firebase token.
        return new GoogleAuthRequestByToken(str, i, decodeStringElement, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GoogleAuthRequestByToken request = (GoogleAuthRequestByToken) obj;
        // Throws NullPointerException for a null obj before the encoder opens a structure.
        request.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        String idToken = request.idToken;
        String firebaseToken = request.firebaseToken;
        // The required strings go through AbstractEncoder. The cast throws ClassCastException
        // for any other encoder type.
        AbstractEncoder builderExtensions = (AbstractEncoder) beginStructure;
        builderExtensions.encodeStringElement(descriptor, 0, idToken);
        builderExtensions.encodeStringElement(descriptor, 1, request.system);
        // firebase_token is left out when null, unless shouldEncodeElementDefault returns true.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) ||
                firebaseToken != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, firebaseToken);
        }
        beginStructure.endStructure(descriptor);
    }
}
