package app.models;

import app.serial.ClassDescriptorBase;
import app.serial.ObjectSerializer;
import app.serial.StringSerializer;

import app.serialization.ValueSerializer;

import app.descriptors.SerialDescriptor;

import app.encoding.InputSession;
import app.encoding.InputSource;
import app.encoding.OutputSession;
import app.encoding.OutputTarget;

import app.encoders.StructureEncoder;

import org.threeten.bp.a_2;

/**
 * Serializer for a water scheme, with a required id at index 0 and a required name at index 1.
 */
public final class SchemeWaterSerializer implements ObjectSerializer {
    public static final SchemeWaterSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        SchemeWaterSerializer schemeWaterSerializer = new SchemeWaterSerializer();
        instance = schemeWaterSerializer;
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.domain.models.SchemeWater", schemeWaterSerializer, 2);
        classDescriptorBase.addElement("id", false);
        classDescriptorBase.addElement("name", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.instance;
        return new ValueSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(InputSource decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        InputSession beginStructure = decoder.begin(serialDescriptor);
        boolean z = true;
        String str2 = null;
        // str3 holds the id and str2 holds the name. The constructor takes the id first, so
        // swapping the two would mix up the fields.
        String str3 = str2;
        int i = 0;
        while (z) {
            int nextIndex = beginStructure.nextIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex == 0) {
                str3 = beginStructure.readString(serialDescriptor, 0);
                i |= 1;
            } else if (nextIndex != 1) {
                a_2.f(nextIndex);
                return null;
            } else {
                str2 = beginStructure.readString(serialDescriptor, 1);
                i |= 2;
            }
        }
        beginStructure.end(serialDescriptor);
        return new SchemeWater(i, str3, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(OutputTarget encoder, Object obj) {
        SchemeWater value = (SchemeWater) obj;
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        OutputSession beginStructure = encoder.begin(serialDescriptor);
        // The id and name are always written, in index order.
        String str = value.id;
        StructureEncoder structureEncoder = (StructureEncoder) beginStructure;
        structureEncoder.writeString(serialDescriptor, 0, str);
        structureEncoder.writeString(serialDescriptor, 1, value.name);
        beginStructure.end(serialDescriptor);
    }
}
