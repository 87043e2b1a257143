/*
 * Kotlin serialization support for BaseColor as a five-element structure: rgb and order are ints,
 * labL, labA and labB are doubles, and all five are required. serialize writes the elements in
 * index order. deserialize accepts them in whatever order the decoder reports, records each one in
 * a bitmask, and BaseColor's checking constructor verifies that mask. INSTANCE and the descriptor
 * are built once in the static block.
 */
package app.palette;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;

public final class BaseColorSerializer implements GeneratedSerializer {
    public static final BaseColorSerializer INSTANCE;
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        BaseColorSerializer baseColorSerializer = new BaseColorSerializer();
        INSTANCE = baseColorSerializer;
        // The serial name and the element order fix the encoded form; renaming or reordering
        // elements changes how existing saved data decodes.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.palette.BaseColor", baseColorSerializer, 5);
        // The false flag marks each element as not optional, so input must contain it and no
        // default applies.
        classDescriptor.addElement("rgb", false);
        classDescriptor.addElement("labL", false);
        classDescriptor.addElement("labA", false);
        classDescriptor.addElement("labB", false);
        classDescriptor.addElement("order", false);
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor2 = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor2);
        int rgb = 0;
        // Bit n of seen is set when element n is read, giving 0b11111 (31) once all five are read;
        // a repeated element just overwrites the earlier value.
        int seen = 0;
        int order = 0;
        double labL = 0.0d;
        double labA = 0.0d;
        double labB = 0.0d;
        boolean decoding = true;
        while (decoding) {
            int k = input.decodeElementIndex(descriptor2);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the structure.
            if (k == -1) {
                decoding = false;
            } else if (k == 0) {
                rgb = input.decodeIntElement(descriptor2, 0);
                seen |= 1;
            } else if (k == 1) {
                labL = input.decodeDoubleElement(descriptor2, 1);
                seen |= 2;
            } else if (k == 2) {
                labA = input.decodeDoubleElement(descriptor2, 2);
                seen |= 4;
            } else if (k == 3) {
                labB = input.decodeDoubleElement(descriptor2, 3);
                seen |= 8;
            } else if (k == 4) {
                order = input.decodeIntElement(descriptor2, 4);
                seen |= 16;
            } else {
                // An index outside 0 to 4 throws UnknownFieldException.
                throw new kotlinx.serialization.UnknownFieldException(k);
            }
        }
        input.endStructure(descriptor2);
        // Elements the input lacks still hold their zero initial values here, but the constructor
        // throws before building an object from them.
        return new BaseColor(seen, rgb, labL, labA, labB, order);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        // An unchecked cast: any object other than a BaseColor throws ClassCastException.
        BaseColor baseColor = (BaseColor) obj;
        kotlinx.serialization.descriptors.SerialDescriptor descriptor2 = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor2);
        output.encodeIntElement(descriptor2, 0, baseColor.rgb);
        output.encodeDoubleElement(descriptor2, 1, baseColor.labL);
        output.encodeDoubleElement(descriptor2, 2, baseColor.labA);
        output.encodeDoubleElement(descriptor2, 3, baseColor.labB);
        output.encodeIntElement(descriptor2, 4, baseColor.order);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // One serializer per element, listed in descriptor index order.
        return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE};
    }
}
