/*
 * Immutable CameraRotationState for a bearing set after fixed north. equals, hashCode and toString
 * all rest on the single float bearing. SetByGestureAfterFixedNorthSerializer builds it through
 * the mask-checking constructor.
 */
package app.models;

import ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterFixedNorth.Companion;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class FixedNorthBearingState extends CameraRotationState {
    public static final Companion Companion = ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterFixedNorth.Companion;
    public final float bearing;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare rather than == makes NaN bearings equal and separates 0.0f from -0.0f.
        return (obj instanceof FixedNorthBearingState) && Float.compare(this.bearing, ((FixedNorthBearingState) obj).bearing) == 0;
    }

    @Override
    public final float getBearing() {
        return this.bearing;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bearing);
    }

    @Override
    public final String toString() {
        return "SetByGestureAfterFixedNorth(bearing=" + this.bearing + ")";
    }

    public FixedNorthBearingState(int i, float f) {
        super();
        // Rejects a decoded record whose mask lacks bit 1 and reports the missing bearing through
        // that serializer's descriptor; the throw null is unreachable.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, SetByGestureAfterFixedNorthSerializer.instance.getDescriptor());
            throw null;
        }
        this.bearing = f;
    }

    public FixedNorthBearingState(float f) {
        this.bearing = f;
    }
}
