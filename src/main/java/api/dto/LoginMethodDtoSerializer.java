/*
 * Converts LoginMethodDto to and from a structure of three strings: authMethod, id and login, at
 * indices 0, 1 and 2. Decoding records each element read as a bit in a mask. It then calls a
 * constructor whose parameters are authMethod, mask, id, login, with the mask in second place
 * rather than first. Encoding writes the three strings in index order.
 */
package api.dto;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class LoginMethodDtoSerializer implements GeneratedSerializer<Object> {

    public static final LoginMethodDtoSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // All three elements are non-nullable strings, in index order.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // id, authMethod and login stay null unless their elements are read.
        String id = null;
        // bit mask of the elements that were read
        int presentMask = 0;
        String authMethod = null;
        String login = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Indices 0, 1 and 2 set bits 1, 2 and 4, so a full read gives 0x7.
            // Any other index throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        // login is index 2 and sets 0x4. A read of only authMethod and login gives
                        // 0x5.
                        login = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        presentMask |= 4;
                        continue;
                    }
                    // id is index 1 and sets 0x2.
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    presentMask |= 2;
                    continue;
                }
                // authMethod is element 0 and sets 0x1. A full read gives 0x7.
                authMethod = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                presentMask |= 1;
                continue;
            }
            reading = false;
        }
        // Reached only after -1. An unknown index throws without ending the structure.
        compositeDecoder.endStructure(serialDescriptor);
        // authMethod comes before the int mask. id and login are both String, so swapping them
        // here would still compile but would exchange the two values.
        return new LoginMethodDto(authMethod, presentMask, id, login);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LoginMethodDto loginMethodDto = (LoginMethodDto) value;
        // A null value throws NullPointerException here, before beginStructure is called.
        loginMethodDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Written in index order 0, 1, 2, matching the descriptor.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, loginMethodDto.authMethod);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, loginMethodDto.id);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, loginMethodDto.login);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE must be set first because the descriptor receives it. The count 3 matches the
        // three addElement calls.
        INSTANCE = new LoginMethodDtoSerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.LoginMethodDto", INSTANCE, 3);
        // The order of these names fixes the indices that deserialize and serialize use.
        classDescriptorBase.addElement("authMethod", false);
        classDescriptorBase.addElement("id", false);
        classDescriptorBase.addElement("login", false);
        descriptor = classDescriptorBase;
    }
}
