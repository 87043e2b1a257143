package app.models;

import rc.t1_2;
import sj.KSerializer;
import uj.SerialDescriptor;
import vj.CompositeDecoder;
import vj.CompositeEncoder;
import vj.Decoder;
import vj.Encoder;
import app.serial.FloatSerializer;
import app.serial.GeneratedSerializer;
import app.serial.PluginGeneratedSerialDescriptor;

/**
 * Serializer for the {@link Compass} class.
 */
public final class CompassSerializer implements GeneratedSerializer {
    public static final CompassSerializer INSTANCE = new CompassSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        // One element, bearing, a float at index 0.
        return new KSerializer[]{FloatSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        float bearing = 0.0F;
        int seen = 0;

        boolean reading = true;
        while (reading) {
            // Index -1 ends reading. If bearing never arrives, seen stays 0 and the Compass
            // constructor rejects it. A repeated bearing keeps the last value.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    bearing = composite.decodeFloatElement(descriptor, 0);
                    seen = 1;
                    break;
                default:
                    // Any index other than 0 returns null and skips endStructure.
                    org.threeten.bp.a_2.f(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        return new Compass(seen, bearing);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Compass compass = (Compass) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Bearing is always written, even 0.0F. The composite must be a t1_2, or the cast throws
        // ClassCastException.
        float bearing = compass.bearing;
        ((t1_2) composite).R(descriptor, 0, bearing);
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.CameraRotationState.Compass", INSTANCE, 1);
        // Required, matching the seen check in Compass.
        serialDescriptor.addElement("bearing", false);
        descriptor = serialDescriptor;
    }
}
