/*
 * Kotlin serialization support for Palette as a four-element structure: id and name are strings,
 * isSystem and isFree are booleans, and none is optional. serialize emits them in index order.
 * deserialize accepts them in any order, sets one bit per element read, and passes that mask to
 * the Palette constructor along with the values. INSTANCE and the descriptor are created once in
 * the static block.
 */
package app.palette;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class PaletteSerializer implements GeneratedSerializer {
    public static final PaletteSerializer INSTANCE;
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        PaletteSerializer paletteSerializer = new PaletteSerializer();
        INSTANCE = paletteSerializer;
        // The serial name, the count of 4 and the element order define the encoded form;
        // serialize, deserialize and childSerializers must keep to the same indexes.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.palette.Palette", paletteSerializer, 4);
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("name", false);
        classDescriptor.addElement("isSystem", false);
        classDescriptor.addElement("isFree", false);
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor2 = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor2);
        boolean decoding = true;
        boolean isSystem = false;
        String id = null;
        String name = null;
        // Bits are 1 for id, 2 for name, 4 for isSystem and 8 for isFree, so a complete read ends
        // with 15.
        int seen = 0;
        boolean isFree = false;
        while (decoding) {
            int k = input.decodeElementIndex(descriptor2);
            // -1 means the decoder has no more elements.
            if (k == -1) {
                decoding = false;
            } else if (k == 0) {
                id = input.decodeStringElement(descriptor2, 0);
                seen |= 1;
            } else if (k == 1) {
                name = input.decodeStringElement(descriptor2, 1);
                seen |= 2;
            } else if (k == 2) {
                isSystem = input.decodeBooleanElement(descriptor2, 2);
                seen |= 4;
            } else if (k == 3) {
                isFree = input.decodeBooleanElement(descriptor2, 3);
                seen |= 8;
            } else {
                // An index outside 0 to 3 throws UnknownFieldException.
                throw new kotlinx.serialization.UnknownFieldException(k);
            }
        }
        input.endStructure(descriptor2);
        // The argument order differs from the element order: the mask sits between isSystem and
        // isFree, so keep it in that position if either side changes.
        return new Palette(id, name, isSystem, seen, isFree);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        Palette palette = (Palette) obj;
        kotlinx.serialization.descriptors.SerialDescriptor descriptor2 = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor2);
        // Writes in descriptor index order, the order a sequential decoder reports the elements.
        output.encodeStringElement(descriptor2, 0, palette.id);
        output.encodeStringElement(descriptor2, 1, palette.name);
        output.encodeBooleanElement(descriptor2, 2, palette.isSystem);
        output.encodeBooleanElement(descriptor2, 3, palette.isFree);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The one string serializer instance serves both string elements.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer, kotlinx.serialization.internal.BooleanSerializer.INSTANCE, kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
    }
}
