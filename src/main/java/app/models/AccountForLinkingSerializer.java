/*
 * Converts AccountForLinking values to and from kotlinx.serialization structures with three
 * required elements: an access token string, an AuthType and a login string. The static block
 * builds one shared instance and one descriptor. deserialize and serialize both walk that
 * descriptor by element index. The AuthType element always goes through the lazy serializer at
 * index 1 of AccountForLinking.$childSerializers, so childSerializers, decoding and encoding all
 * use the same serializer for it.
 */
package app.models;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.AbstractEncoder;

import kotlinx.serialization.UnknownFieldException;

import ru.obtavia.domain.models.AuthType;

public final class AccountForLinkingSerializer implements GeneratedSerializer {
    public static final AccountForLinkingSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        AccountForLinkingSerializer accountForLinkingSerializer = new AccountForLinkingSerializer();
        instance = accountForLinkingSerializer;
        // Element order here fixes the indexes 0, 1 and 2 used by every encode and decode call
        // below, and the false flag marks each element as required.
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AccountForLinking", accountForLinkingSerializer, 3);
        classDescriptorBase.addElement("accessToken", false);
        classDescriptorBase.addElement("authType", false);
        classDescriptorBase.addElement("login", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyValueArr = AccountForLinking.$childSerializers;
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) lazyValueArr[1].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyValueArr = AccountForLinking.$childSerializers;
        AuthType authType = null;
        boolean z = true;
        String str = null;
        int i = 0;
        String str2 = null;
        while (z) {
            // Returns the next element index, or -1 once the input is exhausted. Elements may
            // arrive in any order, so each branch records its own bit.
            int nextIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex == 0) {
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (nextIndex == 1) {
                authType = (AuthType) beginStructure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyValueArr[1].getValue(), authType);
                i |= 2;
            } else if (nextIndex != 2) {
                throw new UnknownFieldException(nextIndex);
            } else {
                str2 = beginStructure.decodeStringElement(serialDescriptor, 2);
                i |= 4;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask goes to the constructor with the values. Bits 1, 2 and 4 stand for token, type
        // and login, so a full record gives 7 and a record without the login gives 3.
        return new AccountForLinking(i, str, authType, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AccountForLinking value = (AccountForLinking) obj;
        // Dereferences the value, so a null argument fails with NullPointerException before the
        // structure is opened.
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyValueArr = AccountForLinking.$childSerializers;
        String str = value.accessToken;
        // Assumes the composite encoder is an AbstractEncoder; any other kind throws
        // ClassCastException here.
        AbstractEncoder structureEncoder = (AbstractEncoder) beginStructure;
        structureEncoder.encodeStringElement(serialDescriptor, 0, str);
        structureEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyValueArr[1].getValue(), value.authType);
        structureEncoder.encodeStringElement(serialDescriptor, 2, value.login);
        beginStructure.endStructure(serialDescriptor);
    }
}
