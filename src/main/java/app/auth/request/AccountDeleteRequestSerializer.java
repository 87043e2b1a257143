/*
 * Converts an AccountDeleteRequest to and from a structure of two nullable string elements through
 * kotlinx.serialization encoders and decoders: google_id_token at index 0 and apple_id_token at
 * index 1. The static block builds one shared instance and one descriptor. Both deserialize and
 * serialize read that descriptor through getDescriptor, so an index means the same key in both
 * directions. Decoding records which keys arrived in a bitmask that is passed to the
 * AccountDeleteRequest constructor. Encoding drops a null token unless the format asks for
 * defaults.
 */
package app.auth.request;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AccountDeleteRequestSerializer implements GeneratedSerializer {

    public static final AccountDeleteRequestSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        instance = new AccountDeleteRequestSerializer();
        // The element count 2 must equal the number of addElement calls below. Passing true marks
        // each token optional, so input lacking either key still decodes.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.auth.AccountDeleteRequest", instance, 2);
        classDescriptor.addElement("google_id_token", true);
        classDescriptor.addElement("apple_id_token", true);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers are listed in descriptor index order. Both are nullable, so an explicit null
        // is accepted for either token.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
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
        while (z) {
            // Keys arrive in input order, not index order. The decoder returns -1 once no elements
            // remain, and that ends the loop.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str);
                    // Each read sets its own bit. Input with only apple_id_token yields i = 2,
                    // both keys yield 3, and an empty structure yields 0.
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str2);
                    i |= 2;
                } else {
                    // Any index other than 0 or 1 aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                z = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The mask is passed first, then the two tokens in index order.
        return new AccountDeleteRequest(i, str, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AccountDeleteRequest request = (AccountDeleteRequest) obj;
        // Dereferences request, so a null obj fails here with NullPointerException before any
        // structure is begun.
        request.getClass();
        String appleIdToken = request.appleIdToken;
        String googleIdToken = request.googleIdToken;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // A null token is written only when shouldEncodeElementDefault returns true; otherwise its key is left
        // out.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) ||
                googleIdToken != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, googleIdToken);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) ||
                appleIdToken != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, appleIdToken);
        }
        beginStructure.endStructure(descriptor);
    }

}
