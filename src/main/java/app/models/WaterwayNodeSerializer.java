/*
 * Reads and writes WaterwayNode as a five-element structure at indices 0 to 4: graphId (string),
 * id (int), and latitude, longitude and distanceToNext (doubles). The first four are required and
 * always written. distanceToNext is optional and is written only when it is non-zero or when the
 * encoder asks for defaults. deserialize records each arrival in a bit mask and passes the mask to
 * WaterwayNode's mask-taking constructor, whose argument order differs from the element order.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for the {@link WaterwayNode} class.
 */
public final class WaterwayNodeSerializer implements GeneratedSerializer<Object> {
    public static final WaterwayNodeSerializer INSTANCE = new WaterwayNodeSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        // Child serializers follow descriptor order: a string, an int, then three doubles.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // bit mask of the elements that were read
        int seen = 0;
        int id = 0;
        // Null until index 0 is read; the mask then lacks bit 1.
        String graphId = null;
        double latitude = 0.0;
        double longitude = 0.0;
        double distanceToNext = 0.0;

        boolean reading = true;
        while (reading) {
            // Ends on index -1. Indices 0 to 4 set bits 1, 2, 4, 8 and 16, so a node with all
            // elements gives seen = 31 and one without distanceToNext gives 15. A repeated index
            // overwrites the earlier value.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    graphId = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    id = composite.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    latitude = composite.decodeDoubleElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    longitude = composite.decodeDoubleElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    distanceToNext = composite.decodeDoubleElement(descriptor, 4);
                    seen |= 16;
                    break;
                default:
                    // Any index above 4 aborts with UnknownFieldException rather than being
                    // skipped.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        composite.endStructure(descriptor);
        // Arguments go as latitude, longitude, distanceToNext, mask, id, graphId, not in element
        // order, and must match the constructor's parameter order.
        return new WaterwayNode(latitude, longitude, distanceToNext, seen, id, graphId);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        WaterwayNode node = (WaterwayNode) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        String graphId = node.graphId;
        double distanceToNext = node.distanceToNext;
        // The composite from beginStructure must be a AbstractEncoder, or this cast throws
        // ClassCastException.
        AbstractEncoder output = (AbstractEncoder) composite;
        output.encodeStringElement(descriptor, 0, graphId);
        output.encodeIntElement(descriptor, 1, node.id);
        output.encodeDoubleElement(descriptor, 2, node.latitude);
        output.encodeDoubleElement(descriptor, 3, node.longitude);
        // Double.compare treats -0.0 and NaN as non-zero, so they are written. Under a
        // default-skipping encoder, a distanceToNext of 0.0 is left out, and on reading, bit 16
        // stays clear.
        if (output.shouldEncodeElementDefault(descriptor, 4) || Double.compare(distanceToNext, 0.0) != 0) {
            output.encodeDoubleElement(descriptor, 4, distanceToNext);
        }

        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.WaterwayNode", INSTANCE, 5);
        serialDescriptor.addElement("graphId", false);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("latitude", false);
        serialDescriptor.addElement("longitude", false);
        // true makes distanceToNext the only optional element, which is what lets serialize omit
        // it.
        serialDescriptor.addElement("distanceToNext", true);
        descriptor = serialDescriptor;
    }
}
