/*
 * Reads and writes GoogleAuthResponse as a structure of five string elements, of which
 * google_id_token is the only optional, nullable one. deserialize loops over element indexes in
 * whatever order the input yields them, fills locals and a presence mask, then hands both to the
 * model constructor. serialize writes the elements in descriptor order, 0 to 4. Both methods share
 * the one static descriptor built together with the singleton instance.
 */
package app.models;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.AbstractEncoder;

import kotlinx.serialization.UnknownFieldException;

public final class GoogleAuthResponseSerializer implements GeneratedSerializer {
    public static final GoogleAuthResponseSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        GoogleAuthResponseSerializer googleAuthResponseSerializer = new GoogleAuthResponseSerializer();
        instance = googleAuthResponseSerializer;
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.GoogleAuthResponse", googleAuthResponseSerializer, 5);
        classDescriptorBase.addElement("access_token", false);
        classDescriptorBase.addElement("email", false);
        // The true flag makes this element optional, so input may omit it. childSerializers
        // matches this by wrapping the string serializer as nullable.
        classDescriptorBase.addElement("google_id_token", true);
        classDescriptorBase.addElement("id", false);
        classDescriptorBase.addElement("refresh_token", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        String str = null;
        boolean z = true;
        String str2 = null;
        int i = 0;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        while (z) {
            // Yields -1 once all present elements are read; any index above 4 falls through to
            // UnknownFieldException.
            int nextIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex == 0) {
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (nextIndex == 1) {
                str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            } else if (nextIndex == 2) {
                // The previous value is passed in as the old value, so a repeated element replaces
                // it, and an encoded null yields a null String.
                str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str3);
                i |= 4;
            } else if (nextIndex == 3) {
                str4 = beginStructure.decodeStringElement(serialDescriptor, 3);
                i |= 8;
            } else if (nextIndex != 4) {
                throw new UnknownFieldException(nextIndex);
            } else {
                str5 = beginStructure.decodeStringElement(serialDescriptor, 4);
                i |= 16;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Mask bits 1, 2, 4, 8 and 16 stand for indexes 0 to 4. A full record gives 31 and one
        // without google_id_token gives 27; the constructor receives this mask with the values.
        return new GoogleAuthResponse(i, str, str2, str3, str4, str5);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GoogleAuthResponse value = (GoogleAuthResponse) obj;
        // Fails with NullPointerException on a null value before anything is written.
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String accessToken = value.accessToken;
        String googleIdToken = value.googleIdToken;
        // The composite encoder must be an AbstractEncoder, or this cast throws
        // ClassCastException.
        AbstractEncoder structureEncoder = (AbstractEncoder) beginStructure;
        structureEncoder.encodeStringElement(serialDescriptor, 0, accessToken);
        structureEncoder.encodeStringElement(serialDescriptor, 1, value.email);
        // The optional token is written only when set or when defaults must be written.
        if (structureEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || googleIdToken != null) {
            structureEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, googleIdToken);
        }
        // The required id and refresh token follow the optional element, which keeps descriptor
        // order.
        structureEncoder.encodeStringElement(serialDescriptor, 3, value.id);
        structureEncoder.encodeStringElement(serialDescriptor, 4, value.refreshToken);
        beginStructure.endStructure(serialDescriptor);
    }
}
