/*
 * Converts BoundingBox to and from any kotlinx.serialization format as a structure of four double
 * elements, with indices 0 to 3 for north, south, west and east. The static descriptor fixes that
 * element order and the names. serialize writes the elements in that order, and deserialize
 * accepts them in whatever order the decoder reports, recording each arrival in a bit mask. The
 * mask goes to BoundingBox's mask-taking constructor, which throws if any element is absent, so
 * every bound is required in both directions.
 */
package app.models;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for the {@link BoundingBox} class.
 */
public final class BoundingBoxSerializer implements GeneratedSerializer {
    public static final BoundingBoxSerializer INSTANCE = new BoundingBoxSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        // One child serializer per element, in descriptor order; all four are doubles.
        return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // bit mask of the elements that were read
        int seen = 0;
        double north = 0.0;
        double south = 0.0;
        double west = 0.0;
        double east = 0.0;

        boolean reading = true;
        // Runs until the decoder reports -1. Each known index stores its value and sets its bit,
        // so index 2 sets bit 4. A repeated index overwrites the earlier value.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    north = composite.decodeDoubleElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    south = composite.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    west = composite.decodeDoubleElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    east = composite.decodeDoubleElement(descriptor, 3);
                    seen |= 8;
                    break;
                default:
                    // An index outside 0 to 3 aborts decoding instead of being skipped.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        composite.endStructure(descriptor);
        // The mask goes to the checking constructor. Input that held only north and south gives
        // seen = 3 and fails there.
        return new BoundingBox(seen, north, south, west, east);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        BoundingBox box = (BoundingBox) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        double north = box.north;
        // The cast throws ClassCastException if the composite is not an AbstractEncoder. All four bounds are
        // written every time, including 0.0.
        AbstractEncoder output = (AbstractEncoder) composite;
        output.encodeDoubleElement(descriptor, 0, north);
        output.encodeDoubleElement(descriptor, 1, box.south);
        output.encodeDoubleElement(descriptor, 2, box.west);
        output.encodeDoubleElement(descriptor, 3, box.east);
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.BoundingBox", INSTANCE, 4);
        // false marks each element as required, matching the all-bits check in BoundingBox.
        serialDescriptor.addElement("north", false);
        serialDescriptor.addElement("south", false);
        serialDescriptor.addElement("west", false);
        serialDescriptor.addElement("east", false);
        descriptor = serialDescriptor;
    }
}
