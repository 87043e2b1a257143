/*
 * Camera rotation state that extends CameraRotationState and carries a float bearing, which
 * getBearing returns as stored. Equality, hashing and the string form all depend only on the
 * bearing. CompassSerializer builds instances through the mask-taking constructor, which throws
 * when the bearing element was not read.
 */
package app.models;

import ru.obtavia.domain.models.CameraRotationState.Compass.Companion;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Compass extends CameraRotationState {
    public final float bearing;

    public static final Companion Companion = ru.obtavia.domain.models.CameraRotationState.Compass.Companion;

    public Compass(float bearing) {
        super();
        this.bearing = bearing;
    }

    @Override
    public float getBearing() {
        return this.bearing;
    }

    // Used by the serializer; seen marks the elements that were read.
    public Compass(int seen, float bearing) {
        super();
        // Bit 1 stands for the only element, bearing. With seen = 0 the bearing never arrived, and
        // the missing-field exception is thrown.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, CompassSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.bearing = bearing;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Compass)) {
            return false;
        } else {
            Compass compass = (Compass) other;
            // Float.compare makes NaN bearings equal and makes 0.0F unequal to -0.0F, consistent
            // with Float.hashCode below.
            return Float.compare(this.bearing, compass.bearing) == 0;
        }
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.bearing);
    }

    @Override
    public String toString() {
        return "Compass(bearing=" + this.bearing + ")";
    }
}
