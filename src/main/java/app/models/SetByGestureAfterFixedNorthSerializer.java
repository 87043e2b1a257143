/*
 * Converts FixedNorthBearingState to and from a structure with one required float element named
 * bearing. deserialize reads elements until -1, records the bearing and a bit in the mask, then
 * lets the state's mask-checking constructor reject input without a bearing. serialize writes the
 * bearing at index 0. The static block creates the shared instance together with its descriptor.
 */
package app.models;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;


import kotlinx.serialization.UnknownFieldException;

public final class SetByGestureAfterFixedNorthSerializer implements GeneratedSerializer {
    public static final SetByGestureAfterFixedNorthSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        SetByGestureAfterFixedNorthSerializer setByGestureAfterFixedNorthSerializer = new SetByGestureAfterFixedNorthSerializer();
        instance = setByGestureAfterFixedNorthSerializer;
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterFixedNorth", setByGestureAfterFixedNorthSerializer, 1);
        classDescriptorBase.addElement("bearing", false);
        descriptor = classDescriptorBase;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Matches the single float element declared in the descriptor.
        return new KSerializer[]{FloatSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        // Starts at 0.0f, but this default never reaches a state: without a decoded bearing the
        // mask stays 0 and the constructor throws a missing-field exception.
        float f = 0.0f;
        int i = 0;
        while (z) {
            int nextIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (nextIndex == -1) {
                z = false;
            } else if (nextIndex != 0) {
                // Any index besides 0 and -1 is a field the descriptor lacks.
                throw new UnknownFieldException(nextIndex);
            } else {
                f = beginStructure.decodeFloatElement(serialDescriptor, 0);
                i |= 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // For input with bearing 90.5 the mask is 1, and the state gets 90.5.
        return new FixedNorthBearingState(i, f);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        FixedNorthBearingState value = (FixedNorthBearingState) obj;
        // A null value throws NullPointerException here, before the encoder opens a structure.
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        float f = value.bearing;
        beginStructure.encodeFloatElement(serialDescriptor, 0, f);
        beginStructure.endStructure(serialDescriptor);
    }
}
