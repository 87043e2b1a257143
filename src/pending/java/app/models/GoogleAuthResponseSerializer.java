package app.models;

import app.builtins.SerializerUtils;

import app.serial.ClassDescriptorBase;
import app.serial.ObjectSerializer;
import app.serial.StringSerializer;

import app.serialization.ValueSerializer;

import app.descriptors.SerialDescriptor;

import app.encoding.InputSession;
import app.encoding.InputSource;
import app.encoding.OutputSession;
import app.encoding.OutputTarget;

import app.encoders.StructureEncoder;

import org.threeten.bp.a_2;

/**
 * Serializer for a five-field auth response. The element order added below fixes indices 0-4, and
 * childSerializers, deserialize and serialize must all use the same order.
 */
public final class GoogleAuthResponseSerializer implements ObjectSerializer {
    public static final GoogleAuthResponseSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        GoogleAuthResponseSerializer googleAuthResponseSerializer = new GoogleAuthResponseSerializer();
        instance = googleAuthResponseSerializer;
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.domain.models.GoogleAuthResponse", googleAuthResponseSerializer, 5);
        classDescriptorBase.addElement("access_token", false);
        classDescriptorBase.addElement("email", false);
        // google_id_token is the only optional element, and the only one read and written as
        // nullable.
        classDescriptorBase.addElement("google_id_token", true);
        classDescriptorBase.addElement("id", false);
        classDescriptorBase.addElement("refresh_token", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.instance;
        return new ValueSerializer[]{stringSerializer, stringSerializer, SerializerUtils.nullableAdapter(stringSerializer), stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(InputSource decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        InputSession beginStructure = decoder.begin(serialDescriptor);
        String str = null;
        boolean z = true;
        String str2 = null;
        int i = 0;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        while (z) {
            // Each read sets one bit: access_token 1, email 2, google_id_token 4, id 8,
            // refresh_token 16. All five present gives 31. An index of -1 ends the structure.
            int nextIndex = beginStructure.nextIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex == 0) {
                str = beginStructure.readString(serialDescriptor, 0);
                i |= 1;
            } else if (nextIndex == 1) {
                str2 = beginStructure.readString(serialDescriptor, 1);
                i |= 2;
            } else if (nextIndex == 2) {
                str3 = (String) beginStructure.readNullableSerializable(serialDescriptor, 2, StringSerializer.instance, str3);
                i |= 4;
            } else if (nextIndex == 3) {
                str4 = beginStructure.readString(serialDescriptor, 3);
                i |= 8;
            } else if (nextIndex != 4) {
                // Any index outside 0-4 returns null here instead of a response.
                a_2.f(nextIndex);
                return null;
            } else {
                str5 = beginStructure.readString(serialDescriptor, 4);
                i |= 16;
            }
        }
        beginStructure.end(serialDescriptor);
        // The mask goes to the constructor along with the values, so it can tell which elements
        // were actually read.
        return new GoogleAuthResponse(i, str, str2, str3, str4, str5);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(OutputTarget encoder, Object obj) {
        GoogleAuthResponse value = (GoogleAuthResponse) obj;
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        OutputSession beginStructure = encoder.begin(serialDescriptor);
        String accessToken = value.accessToken;
        String googleIdToken = value.googleIdToken;
        StructureEncoder structureEncoder = (StructureEncoder) beginStructure;
        structureEncoder.writeString(serialDescriptor, 0, accessToken);
        structureEncoder.writeString(serialDescriptor, 1, value.email);
        // The optional token is written only when set or when defaults must be written.
        if (structureEncoder.shouldWriteDefault(serialDescriptor) || googleIdToken != null) {
            structureEncoder.writeNullableSerializable(serialDescriptor, 2, StringSerializer.instance, googleIdToken);
        }
        structureEncoder.writeString(serialDescriptor, 3, value.id);
        structureEncoder.writeString(serialDescriptor, 4, value.refreshToken);
        beginStructure.end(serialDescriptor);
    }
}
