package app.models;

import app.serial.ClassDescriptorBase;
import app.serial.ObjectSerializer;
import app.serial.StringSerializer;

import app.serialization.ValueSerializer;
import app.lazy.LazyValue;

import app.descriptors.SerialDescriptor;

import app.encoding.InputSession;
import app.encoding.InputSource;
import app.encoding.OutputSession;
import app.encoding.OutputTarget;

import app.encoders.StructureEncoder;

import org.threeten.bp.a_2;

import ru.obtavia.domain.models.AuthType;

/**
 * Serializer for an account to link. accessToken, authType and login are all required and sit at
 * indices 0-2.
 */
public final class AccountForLinkingSerializer implements ObjectSerializer {
    public static final AccountForLinkingSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        AccountForLinkingSerializer accountForLinkingSerializer = new AccountForLinkingSerializer();
        instance = accountForLinkingSerializer;
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.domain.models.AccountForLinking", accountForLinkingSerializer, 3);
        classDescriptorBase.addElement("accessToken", false);
        classDescriptorBase.addElement("authType", false);
        classDescriptorBase.addElement("login", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // The authType serializer comes from entry 1 of the model's lazy table. Reading and
        // writing both use that entry, so all three methods must keep the same index.
        LazyValue[] lazyValueArr = AccountForLinking.$childSerializers;
        return new ValueSerializer[]{StringSerializer.instance, (ValueSerializer) lazyValueArr[1].getValue(), StringSerializer.instance};
    }

    @Override
    public final Object deserialize(InputSource decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        InputSession beginStructure = decoder.begin(serialDescriptor);
        LazyValue[] lazyValueArr = AccountForLinking.$childSerializers;
        AuthType authType = null;
        boolean z = true;
        String str = null;
        int i = 0;
        String str2 = null;
        while (z) {
            int nextIndex = beginStructure.nextIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex == 0) {
                str = beginStructure.readString(serialDescriptor, 0);
                i |= 1;
            } else if (nextIndex == 1) {
                authType = (AuthType) beginStructure.readSerializable(serialDescriptor, 1, (ValueSerializer) lazyValueArr[1].getValue(), authType);
                i |= 2;
            } else if (nextIndex != 2) {
                a_2.f(nextIndex);
                return null;
            } else {
                str2 = beginStructure.readString(serialDescriptor, 2);
                i |= 4;
            }
        }
        beginStructure.end(serialDescriptor);
        // The mask goes to the constructor along with the values, so it can tell which elements
        // were read.
        return new AccountForLinking(i, str, authType, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(OutputTarget encoder, Object obj) {
        AccountForLinking value = (AccountForLinking) obj;
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        OutputSession beginStructure = encoder.begin(serialDescriptor);
        LazyValue[] lazyValueArr = AccountForLinking.$childSerializers;
        String str = value.accessToken;
        StructureEncoder structureEncoder = (StructureEncoder) beginStructure;
        structureEncoder.writeString(serialDescriptor, 0, str);
        // authType goes through the serializer taken from the lazy table, not through the string
        // writer.
        structureEncoder.writeSerializable(serialDescriptor, 1, (ValueSerializer) lazyValueArr[1].getValue(), value.authType);
        structureEncoder.writeString(serialDescriptor, 2, value.login);
        beginStructure.end(serialDescriptor);
    }
}
