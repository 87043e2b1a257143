package app.models;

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
 * Serializer for the need-auth exception, which has one required message element at index 0.
 */
public final class NeedAuthExceptionSerializer implements ObjectSerializer {
    public static final NeedAuthExceptionSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        NeedAuthExceptionSerializer needAuthExceptionSerializer = new NeedAuthExceptionSerializer();
        instance = needAuthExceptionSerializer;
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.domain.models.AppException.NeedAuthException", needAuthExceptionSerializer, 1);
        classDescriptorBase.addElement("message", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{StringSerializer.instance};
    }

    @Override
    public final Object deserialize(InputSource decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        InputSession beginStructure = decoder.begin(serialDescriptor);
        boolean z = true;
        int i = 0;
        String str = null;
        while (z) {
            // Index 0 reads the message and sets bit 1. Index -1 ends the loop.
            int nextIndex = beginStructure.nextIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex != 0) {
                a_2.f(nextIndex);
                return null;
            } else {
                str = beginStructure.readString(serialDescriptor, 0);
                i |= 1;
            }
        }
        beginStructure.end(serialDescriptor);
        // A mask of 1 means the message was read. A mask of 0 means it never appeared, and the
        // constructor still receives it.
        return new NeedAuthException(i, str);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(OutputTarget encoder, Object obj) {
        NeedAuthException value = (NeedAuthException) obj;
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        OutputSession beginStructure = encoder.begin(serialDescriptor);
        // The message is always written because the element is not optional.
        String message = value.message;
        ((StructureEncoder) beginStructure).writeString(serialDescriptor, 0, message);
        beginStructure.end(serialDescriptor);
    }
}
