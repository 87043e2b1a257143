/*
 * Serializes NeedAuthException as a structure with a single required message string. deserialize
 * reads elements until the decoder reports -1, records in a one-bit mask whether the message
 * appeared, and passes the mask and message to the NeedAuthException constructor. serialize writes
 * the message at index 0. Both use the static descriptor created alongside the shared instance.
 */
package app.models;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;


import kotlinx.serialization.UnknownFieldException;

public final class NeedAuthExceptionSerializer implements GeneratedSerializer {
    public static final NeedAuthExceptionSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        NeedAuthExceptionSerializer needAuthExceptionSerializer = new NeedAuthExceptionSerializer();
        instance = needAuthExceptionSerializer;
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.NeedAuthException", needAuthExceptionSerializer, 1);
        // This is the only element, so index 0 is the only one the decoder may legally return
        // besides -1.
        classDescriptorBase.addElement("message", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        int i = 0;
        String str = null;
        while (z) {
            int nextIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex != 0) {
                // An index other than 0 or -1 means the input has a field this descriptor does not
                // know.
                throw new UnknownFieldException(nextIndex);
            } else {
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask is 1 if a message was read; it is 0 if the input had none, in which case the
        // message is still null.
        return new NeedAuthException(i, str);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        NeedAuthException value = (NeedAuthException) obj;
        // A null value fails here with NullPointerException before the structure begins.
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String message = value.message;
        beginStructure.encodeStringElement(serialDescriptor, 0, message);
        beginStructure.endStructure(serialDescriptor);
    }
}
