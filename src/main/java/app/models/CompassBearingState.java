/*
 * Immutable CameraRotationState holding one float bearing, with value equality on that bearing.
 * Its mask-taking constructor is used when decoding and rejects input that lacks the bearing.
 */
package app.models;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

import ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterCompass.Companion;

@Serializable
public final class CompassBearingState extends CameraRotationState {
    public static final Companion Companion = ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterCompass.Companion;
    public final float bearing;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompassBearingState)) {
            return false;
        }
        CompassBearingState compassBearingState = (CompassBearingState) obj;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f, which keeps equals consistent with Float.hashCode.
        return Float.compare(this.bearing, compassBearingState.bearing) == 0;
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
        return "SetByGestureAfterCompass(bearing=" + this.bearing + ")";
    }

    public CompassBearingState(int i, float f) {
        super();
        // Bit 1 of the mask says the bearing was decoded. A mask of 0 leads to a missing-field
        // exception, so the throw null is never reached.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, SetByGestureAfterCompassSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.bearing = f;
    }

    public CompassBearingState(float f) {
        this.bearing = f;
    }
}
