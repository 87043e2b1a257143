/*
 * Converts Water to and from id, name and schemes elements, sharing one descriptor built in the
 * static block. deserialize accepts the elements in any decoder order and tracks them in a
 * bitmask. It then passes the values to the constructor in a different order from the elements.
 * serialize reads the schemesCount field into the schemes element.
 */
package app.models;

/**
 * Writes Water as id, name, then schemes. The third child serializer is the int one, matching the
 * decodeIntElement and encodeIntElement calls for schemes.
 */
public final class WaterSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final WaterSerializer INSTANCE = new WaterSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The count 3 must match the three addElement calls. All three elements are marked not
        // optional.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classdescriptorbase = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.Water", INSTANCE, 3);
        classdescriptorbase.addElement("id", false);
        classdescriptorbase.addElement("name", false);
        classdescriptorbase.addElement("schemes", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer, kotlinx.serialization.internal.IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = WaterSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean more = true;
        String id = null;
        String name = null;
        int schemes = 0;
        // Bits mark arrival: id 1, name 2, schemes 4. Full input gives 7, and input missing name
        // gives 5.
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            // -1 means no elements remain, and it ends the loop.
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        // Only indices 0 to 2 are valid. Anything else aborts decoding.
                        throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                    }
                    schemes = compositeDecoder.decodeIntElement(descriptor, 2);
                    variable |= 4;
                } else {
                    name = compositeDecoder.decodeStringElement(descriptor, 1);
                    variable |= 2;
                }
            } else {
                id = compositeDecoder.decodeStringElement(descriptor, 0);
                variable |= 1;
            }
        }
        // endStructure closes the structure opened above and must precede construction.
        compositeDecoder.endStructure(descriptor);
        // The arguments go as id, mask, schemes, name, not in element order. A missing string is
        // passed as null and a missing schemes as 0.
        return new Water(id, variable, schemes, name);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        Water water = (Water) value;
        // A null value throws NullPointerException here, before the encoder opens a structure.
        water.getClass();
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = WaterSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String id = water.id;
        // This cast requires an AbstractEncoder and throws ClassCastException for any other
        // encoder.
        kotlinx.serialization.encoding.AbstractEncoder builder = (kotlinx.serialization.encoding.AbstractEncoder) compositeEncoder;
        builder.encodeStringElement(descriptor, 0, id);
        builder.encodeStringElement(descriptor, 1, water.name);
        // The value comes from the schemesCount field but is written under the element name
        // schemes.
        builder.encodeIntElement(descriptor, 2, water.schemesCount);
        compositeEncoder.endStructure(descriptor);
    }
}
