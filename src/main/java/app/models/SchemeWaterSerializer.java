/*
 * Serializes SchemeWater as two required string elements, id at index 0 and name at index 1.
 * deserialize collects them in any order with a presence mask and builds the model through its
 * mask-taking constructor. serialize writes id, then name. The singleton instance and the
 * descriptor are created together in the static block.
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

import kotlinx.serialization.encoding.AbstractEncoder;

import kotlinx.serialization.UnknownFieldException;

public final class SchemeWaterSerializer implements GeneratedSerializer<Object> {
    public static final SchemeWaterSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        SchemeWaterSerializer schemeWaterSerializer = new SchemeWaterSerializer();
        instance = schemeWaterSerializer;
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.SchemeWater", schemeWaterSerializer, 2);
        classDescriptorBase.addElement("id", false);
        classDescriptorBase.addElement("name", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Both entries are the same string serializer, one for each element.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        String str2 = null;
        // Both locals start null. str3 ends up holding the id and str2 the name, matching the
        // constructor's argument order.
        String str3 = str2;
        int i = 0;
        while (z) {
            // A -1 ends the loop; index 0 or 1 fills its local, and any other index raises
            // UnknownFieldException.
            int nextIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex == 0) {
                str3 = beginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (nextIndex != 1) {
                throw new UnknownFieldException(nextIndex);
            } else {
                str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Mask bits 1 and 2 mark id and name. Both present gives 3, only the id gives 1, and a
        // missing name stays null.
        return new SchemeWater(i, str3, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SchemeWater value = (SchemeWater) obj;
        // Throws NullPointerException for a null value before encoding starts.
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String str = value.id;
        // Requires an AbstractEncoder from beginStructure; another encoder type makes this cast
        // throw ClassCastException.
        AbstractEncoder structureEncoder = (AbstractEncoder) beginStructure;
        structureEncoder.encodeStringElement(serialDescriptor, 0, str);
        structureEncoder.encodeStringElement(serialDescriptor, 1, value.name);
        beginStructure.endStructure(serialDescriptor);
    }
}
