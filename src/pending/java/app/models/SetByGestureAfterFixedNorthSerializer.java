package app.models;

import app.serial.ClassDescriptorBase;
import app.serial.FloatSerializer;
import app.serial.ObjectSerializer;

import app.serialization.ValueSerializer;

import app.descriptors.SerialDescriptor;

import app.encoding.InputSession;
import app.encoding.InputSource;
import app.encoding.OutputSession;
import app.encoding.OutputTarget;

import app.encoders.StructureEncoder;

import org.threeten.bp.a_2;

/**
 * Serializer for the fixed-north gesture state. It builds FixedNorthBearingState, whose name
 * differs from the descriptor name.
 */
public final class SetByGestureAfterFixedNorthSerializer implements ObjectSerializer {
    public static final SetByGestureAfterFixedNorthSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        SetByGestureAfterFixedNorthSerializer setByGestureAfterFixedNorthSerializer = new SetByGestureAfterFixedNorthSerializer();
        instance = setByGestureAfterFixedNorthSerializer;
        ClassDescriptorBase classDescriptorBase = new ClassDescriptorBase("ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterFixedNorth", setByGestureAfterFixedNorthSerializer, 1);
        classDescriptorBase.addElement("bearing", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{FloatSerializer.instance};
    }

    @Override
    public final Object deserialize(InputSource decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        InputSession beginStructure = decoder.begin(serialDescriptor);
        boolean z = true;
        // f starts at 0, but the mask records whether a bearing was read. With mask 0 the
        // constructor refuses to build the object rather than keeping 0.
        float f = 0.0f;
        int i = 0;
        while (z) {
            int nextIndex = beginStructure.nextIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex != 0) {
                a_2.f(nextIndex);
                return null;
            } else {
                f = beginStructure.readFloat(serialDescriptor, 0);
                i |= 1;
            }
        }
        beginStructure.end(serialDescriptor);
        return new FixedNorthBearingState(i, f);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(OutputTarget encoder, Object obj) {
        FixedNorthBearingState value = (FixedNorthBearingState) obj;
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        OutputSession beginStructure = encoder.begin(serialDescriptor);
        float f = value.bearing;
        ((StructureEncoder) beginStructure).writeFloat(serialDescriptor, 0, f);
        beginStructure.end(serialDescriptor);
    }
}
