/*
 * Converts an AppleAuthRequestByCode to and from a three-element structure. The required strings
 * authorization_code and system sit at indices 0 and 1, and a nullable, optional firebase_token
 * sits at index 2. A single instance and descriptor are created in the static block and shared by
 * deserialize and serialize through getDescriptor. Decoding collects values in any key order and
 * records which ones arrived in a bitmask. Encoding writes the two required strings
 * unconditionally, and writes the token only when it is non-null or when defaults are requested.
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

public final class AppleAuthRequestByCodeSerializer implements GeneratedSerializer {

    public static final AppleAuthRequestByCodeSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        instance = new AppleAuthRequestByCodeSerializer();
        // Passing false on the first two addElement calls marks them required in the descriptor;
        // only firebase_token is optional.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.auth.AppleAuthRequestByCode", instance, 3);
        classDescriptor.addElement("authorization_code", false);
        classDescriptor.addElement("system", false);
        classDescriptor.addElement("firebase_token", true);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index order matters here: two plain string serializers, then a nullable one for
        // firebase_token.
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
            // The loop ends when the decoder returns -1. If an index is reported twice, the later
            // value replaces the earlier one.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = compositeDecoder.decodeStringElement(descriptor, 0);
                    // Bits 1, 2 and 4 track indices 0, 1 and 2. Input with authorization_code and
                    // system but no firebase_token gives i = 3.
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    decodeStringElement = compositeDecoder.decodeStringElement(descriptor, 1);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    // A nullable read, so an explicit null in the input leaves str2 null yet still
                    // sets bit 4.
                    str2 = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str2);
                    i |= 4;
                } else {
                    // Indices beyond 2 abort decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                z = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The argument order is authorization code first, then the mask, then system and firebase
        // token.
        return new AppleAuthRequestByCode(str, i, decodeStringElement, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AppleAuthRequestByCode request = (AppleAuthRequestByCode) obj;
        // Throws NullPointerException for a null obj before the structure is opened.
        request.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        String authorizationCode = request.authorizationCode;
        String firebaseToken = request.firebaseToken;
        // The cast throws ClassCastException if the composite encoder is not a AbstractEncoder.
        AbstractEncoder builderExtensions = (AbstractEncoder) beginStructure;
        builderExtensions.encodeStringElement(descriptor, 0, authorizationCode);
        builderExtensions.encodeStringElement(descriptor, 1, request.system);
        // A null firebase_token is skipped unless shouldEncodeElementDefault returns true.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) ||
                firebaseToken != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, firebaseToken);
        }
        beginStructure.endStructure(descriptor);
    }
}
