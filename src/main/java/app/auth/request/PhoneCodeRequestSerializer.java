/*
 * Converts a PhoneCodeRequest to and from a structure with one required string element, phone. The
 * static block builds the shared instance and a one-element descriptor, which deserialize and
 * serialize read through getDescriptor. Decoding passes the constructor a mask recording whether
 * phone was seen. Encoding always writes phone.
 */
package app.auth.request;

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

public final class PhoneCodeRequestSerializer implements GeneratedSerializer {

    public static final PhoneCodeRequestSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        instance = new PhoneCodeRequestSerializer();
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.auth.PhoneCodeRequest", instance, 1);
        // false marks phone as required in the descriptor.
        classDescriptor.addElement("phone", false);
        descriptor = classDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // A single non-null string serializer for index 0.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean z = true;
        int i = 0;
        String str = null;
        while (z) {
            // A return of -1 from decodeElementIndex means no elements remain.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = compositeDecoder.decodeStringElement(descriptor, 0);
                    // i ends as 1 when phone was read, and as 0 when the input had no phone key.
                    i |= 1;
                } else {
                    // Any index other than 0 aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                z = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The mask precedes the phone value.
        return new PhoneCodeRequest(i, str);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PhoneCodeRequest request = (PhoneCodeRequest) obj;
        // Throws NullPointerException for a null obj before the structure is opened.
        request.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        String phone = request.phone;
        // Written directly on the CompositeEncoder without an AbstractEncoder cast, so any
        // CompositeEncoder can receive it.
        beginStructure.encodeStringElement(descriptor, 0, phone);
        beginStructure.endStructure(descriptor);
    }
}
