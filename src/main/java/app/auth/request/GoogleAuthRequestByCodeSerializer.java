/*
 * Converts a GoogleAuthRequestByCode to and from a structure of two required strings: auth_code at
 * index 0 and platform at index 1. The static block creates the shared instance and its
 * descriptor, and deserialize and serialize both read that descriptor through getDescriptor.
 * Decoding accepts the keys in any order and passes a bitmask of the ones seen to the constructor.
 * Encoding writes both strings every time; there are no optional elements.
 */
package app.auth.request;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class GoogleAuthRequestByCodeSerializer implements GeneratedSerializer {

    public static final GoogleAuthRequestByCodeSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        instance = new GoogleAuthRequestByCodeSerializer();
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.auth.GoogleAuthRequestByCode", instance, 2);
        // Both elements are added with false, so neither is optional in the descriptor.
        classDescriptor.addElement("auth_code", false);
        classDescriptor.addElement("platform", false);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Two plain string serializers in index order; neither element accepts null.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean z = true;
        int i = 0;
        String decodeStringElement = null;
        String str = null;
        while (z) {
            // Loops until the decoder returns -1, meaning no elements remain. If an index is
            // reported twice, the later value overwrites the earlier one.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    decodeStringElement = compositeDecoder.decodeStringElement(descriptor, 0);
                    // Bit 1 stands for auth_code and bit 2 for platform. Both present gives i = 3,
                    // and only platform gives i = 2.
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str = compositeDecoder.decodeStringElement(descriptor, 1);
                    i |= 2;
                } else {
                    // Indices other than 0 or 1 abort decoding with an exception.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                z = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The mask goes first, then auth code and platform in index order.
        return new GoogleAuthRequestByCode(i, decodeStringElement, str);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GoogleAuthRequestByCode request = (GoogleAuthRequestByCode) obj;
        // Forces a NullPointerException for a null obj before encoding begins.
        request.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        String authCode = request.authCode;
        // Both elements are always written. No null or shouldEncodeElementDefault check happens here.
        AbstractEncoder builderExtensions = (AbstractEncoder) beginStructure;
        builderExtensions.encodeStringElement(descriptor, 0, authCode);
        builderExtensions.encodeStringElement(descriptor, 1, request.platform);
        beginStructure.endStructure(descriptor);
    }
}
