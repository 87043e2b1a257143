/*
 * Reads and writes Compass as a structure with one required float element, bearing, at index 0.
 * serialize always writes it. deserialize loops over the indices the decoder reports and flags
 * whether bearing arrived. It then hands the flag and the value to Compass's checking constructor,
 * which throws when the flag is 0.
 */
package app.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for the {@link Compass} class.
 */
public final class CompassSerializer implements GeneratedSerializer {
    public static final CompassSerializer INSTANCE = new CompassSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{FloatSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        float bearing = 0.0F;
        int seen = 0;

        boolean reading = true;
        // Ends on index -1. Any index other than 0 throws UnknownFieldException rather than being
        // skipped.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    bearing = composite.decodeFloatElement(descriptor, 0);
                    // Plain assignment is enough with a single element; a repeated bearing
                    // overwrites the earlier one.
                    seen = 1;
                    break;
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        composite.endStructure(descriptor);
        // If the input held no bearing, seen is still 0 here, and the constructor reports the
        // missing field after endStructure has closed the structure.
        return new Compass(seen, bearing);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Compass compass = (Compass) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Bearing is always written, even 0.0F.
        float bearing = compass.bearing;
        composite.encodeFloatElement(descriptor, 0, bearing);
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.CameraRotationState.Compass", INSTANCE, 1);
        // false marks bearing as required, matching the single-bit check in Compass.
        serialDescriptor.addElement("bearing", false);
        descriptor = serialDescriptor;
    }
}
