/*
 * Kotlin serialization support for ReplacementColor as a six-element structure: paletteId is a
 * string, baseRgb and rgb are ints, and labL, labA and labB are doubles, with none optional.
 * serialize writes them in index order. deserialize accepts any order, records each element read
 * as one bit of a mask, and passes the mask first to the ReplacementColor constructor, followed by
 * the values in element order. INSTANCE and the descriptor are set up once in the static block.
 */
package app.palette;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.DoubleSerializer;

public final class ReplacementColorSerializer implements GeneratedSerializer {
    public static final ReplacementColorSerializer INSTANCE;
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        ReplacementColorSerializer replacementColorSerializer = new ReplacementColorSerializer();
        INSTANCE = replacementColorSerializer;
        // The serial name, the count of 6 and the element order fix the encoded form; reordering
        // elements here changes how stored data decodes.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.palette.ReplacementColor", replacementColorSerializer, 6);
        classDescriptor.addElement("paletteId", false);
        classDescriptor.addElement("baseRgb", false);
        classDescriptor.addElement("rgb", false);
        classDescriptor.addElement("labL", false);
        classDescriptor.addElement("labA", false);
        classDescriptor.addElement("labB", false);
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor2 = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor2);
        boolean decoding = true;
        // Bits are 1 for paletteId, 2 for baseRgb, 4 for rgb, 8 for labL, 16 for labA and 32 for
        // labB, so a complete read gives 63.
        int seen = 0;
        String paletteId = null;
        // For any element the input lacks, these initial values reach the constructor, together
        // with a mask that shows which elements were actually read.
        int baseRgb = 0;
        double labL = 0.0d;
        double labA = 0.0d;
        double labB = 0.0d;
        int rgb = 0;
        while (decoding) {
            int k = input.decodeElementIndex(descriptor2);
            // -1 is DECODE_DONE and ends the loop.
            if (k == -1) {
                decoding = false;
            } else if (k == 0) {
                paletteId = input.decodeStringElement(descriptor2, 0);
                seen |= 1;
            } else if (k == 1) {
                baseRgb = input.decodeIntElement(descriptor2, 1);
                seen |= 2;
            } else if (k == 2) {
                rgb = input.decodeIntElement(descriptor2, 2);
                seen |= 4;
            } else if (k == 3) {
                labL = input.decodeDoubleElement(descriptor2, 3);
                seen |= 8;
            } else if (k == 4) {
                labA = input.decodeDoubleElement(descriptor2, 4);
                seen |= 16;
            } else if (k == 5) {
                labB = input.decodeDoubleElement(descriptor2, 5);
                seen |= 32;
            } else {
                // An index outside 0 to 5 throws UnknownFieldException.
                throw new kotlinx.serialization.UnknownFieldException(k);
            }
        }
        input.endStructure(descriptor2);
        // The mask comes first and the values follow in element order, the same layout BaseColor's
        // checking constructor uses.
        return new ReplacementColor(seen, paletteId, baseRgb, rgb, labL, labA, labB);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        ReplacementColor replacementColor = (ReplacementColor) obj;
        kotlinx.serialization.descriptors.SerialDescriptor descriptor2 = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor2);
        // The index order here must match the descriptor and deserialize; for example index 2 is
        // rgb in all three places.
        output.encodeStringElement(descriptor2, 0, replacementColor.paletteId);
        output.encodeIntElement(descriptor2, 1, replacementColor.baseRgb);
        output.encodeIntElement(descriptor2, 2, replacementColor.rgb);
        output.encodeDoubleElement(descriptor2, 3, replacementColor.labL);
        output.encodeDoubleElement(descriptor2, 4, replacementColor.labA);
        output.encodeDoubleElement(descriptor2, 5, replacementColor.labB);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One serializer per element in index order, with the single string serializer for
        // paletteId.
        return new kotlinx.serialization.KSerializer[]{stringSerializer, IntSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }
}
