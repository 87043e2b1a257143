/*
 * Converts a PhoneAuthRequest to and from a four-element structure. Required phone and code
 * strings sit at indices 0 and 1, and optional nullable firebase_token and system sit at indices 2
 * and 3. The static block creates one instance and one descriptor, and deserialize and serialize
 * reach that descriptor through getDescriptor so that index meanings agree. Decoding accepts keys
 * in any order and passes the constructor a bitmask of those seen. Encoding always writes phone
 * and code, and writes each optional element only when it is non-null or defaults are requested.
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

public final class PhoneAuthRequestSerializer implements GeneratedSerializer {

    public static final PhoneAuthRequestSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        instance = new PhoneAuthRequestSerializer();
        // Four elements: phone and code are added as required, while firebase_token and system are
        // added as optional.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.auth.PhoneAuthRequest", instance, 4);
        classDescriptor.addElement("phone", false);
        classDescriptor.addElement("code", false);
        classDescriptor.addElement("firebase_token", true);
        classDescriptor.addElement("system", true);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index order: two plain strings, then two nullable ones for firebase_token and system.
        return new KSerializer[]{StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean z = true;
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        while (z) {
            // Returns -1 when no elements remain, which ends the loop. Otherwise the index picks
            // the branch.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = compositeDecoder.decodeStringElement(descriptor, 0);
                    // Bits 1, 2, 4 and 8 map to indices 0 to 3. Phone, code and system without
                    // firebase_token give i = 1 | 2 | 8 = 11, and all four keys give 15.
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = compositeDecoder.decodeStringElement(descriptor, 1);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    // A nullable read, with the current value passed as the previous one. An
                    // explicit null still sets the bit.
                    str3 = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str3);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    str4 = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, str4);
                    i |= 8;
                } else {
                    // Any index above 3 aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                z = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The mask goes first, then phone, code, firebase token and system in index order.
        return new PhoneAuthRequest(i, str, str2, str3, str4);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PhoneAuthRequest request = (PhoneAuthRequest) obj;
        // A null obj throws NullPointerException here, before any output.
        request.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        String phone = request.phone;
        // system is read from the field first, but it is encoded last, at index 3, after
        // firebase_token.
        String system = request.system;
        String firebaseToken = request.firebaseToken;
        // The cast throws ClassCastException if the composite encoder is not an AbstractEncoder.
        // phone and code are always written through it.
        AbstractEncoder builderExtensions = (AbstractEncoder) beginStructure;
        builderExtensions.encodeStringElement(descriptor, 0, phone);
        builderExtensions.encodeStringElement(descriptor, 1, request.code);
        // Each optional element is written only when it is non-null or shouldEncodeElementDefault returns true,
        // so both can be omitted.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) ||
                firebaseToken != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, firebaseToken);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) ||
                system != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, system);
        }
        beginStructure.endStructure(descriptor);
    }
}
