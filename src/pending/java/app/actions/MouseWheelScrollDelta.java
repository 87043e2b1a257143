/*
 * Immutable wheel scroll step holding a packed delta, a timestamp and an apply-immediately flag,
 * with merging and value-based equality.
 */
package app.actions;

import app.attributes.AttributeKeys;
import app.codec.CharCodec;
import app.geometry.PackedVelocity;

public final class MouseWheelScrollDelta {
    public final long timeMillis;
    public final boolean shouldApplyImmediately;
    public final long value;

    public MouseWheelScrollDelta(long j, long j2, boolean z) {
        this.value = j;
        this.timeMillis = j2;
        this.shouldApplyImmediately = z;
    }

    /**
     * Adds the two deltas and keeps the later timestamp, so times 100 and 120 merge to 120. The
     * flag always comes from this instance, so merging a flagged delta into an unflagged one drops
     * the flag.
     */
    public final MouseWheelScrollDelta merge(MouseWheelScrollDelta mouseWheelScrollDelta) {
        return new MouseWheelScrollDelta(PackedVelocity.add(this.value, mouseWheelScrollDelta.value), Math.max(this.timeMillis, mouseWheelScrollDelta.timeMillis), this.shouldApplyImmediately);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MouseWheelScrollDelta)) {
            return false;
        }
        MouseWheelScrollDelta mouseWheelScrollDelta = (MouseWheelScrollDelta) obj;
        // Deltas are compared through PackedVelocity.isEqual rather than ==, together with time
        // and flag, which are the same fields hashCode mixes.
        return PackedVelocity.isEqual(this.value, mouseWheelScrollDelta.value) && this.timeMillis == mouseWheelScrollDelta.timeMillis && this.shouldApplyImmediately == mouseWheelScrollDelta.shouldApplyImmediately;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldApplyImmediately) + AttributeKeys.hashCombine(Long.hashCode(this.value) * 31, 31, this.timeMillis);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MouseWheelScrollDelta(value=");
        sb.append((Object) PackedVelocity.format(this.value));
        sb.append(", timeMillis=");
        sb.append(this.timeMillis);
        sb.append(", shouldApplyImmediately=");
        // Appends the flag, then a closing parenthesis.
        return CharCodec.appendBoolean(sb, this.shouldApplyImmediately, ')');
    }
}
