/*
 * Immutable serializable value that pairs a packed RGB integer with L, a and b components and an
 * order number. BaseColorSerializer writes and reads it. The six-argument constructor is the one
 * the deserializer calls, passing a bitmask of the fields it found, while the five-argument
 * constructor is for direct use. Equality and hashing cover all five fields.
 */
package app.palette;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class BaseColor {
    public static final Companion Companion = new Companion();
    public final int order;
    public final double labA;
    public final double labB;
    public final double labL;
    public final int rgb;

    /**
     * In seenFields, bit 0 stands for rgb and bit 4 for order; for example 0b10111 (23) lacks bit
     * 3, fails the comparison with 31 and throws MissingFieldException for labB.
     */
    public BaseColor(int seenFields, int rgb, double labL, double labA, double labB, int order) {
        // All five fields must be present when deserializing.
        if (31 != (seenFields & 0x1f)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 31, BaseColorSerializer.INSTANCE.getDescriptor());
            // Never reached, because throwMissingFieldException always throws; this throw only
            // satisfies the compiler.
            throw null;
        }
        this.rgb = rgb;
        this.labL = labL;
        this.labA = labA;
        this.labB = labB;
        this.order = order;
    }

    public BaseColor(int rgb, double labL, double labA, double labB, int order) {
        this.rgb = rgb;
        this.labL = labL;
        this.labA = labA;
        this.labB = labB;
        this.order = order;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseColor)) {
            return false;
        }
        BaseColor baseColor = (BaseColor) obj;
        // Double.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return this.rgb == baseColor.rgb && Double.compare(this.labL, baseColor.labL) == 0 && Double.compare(this.labA, baseColor.labA) == 0 && Double.compare(this.labB, baseColor.labB) == 0 && this.order == baseColor.order;
    }

    @Override
    public final int hashCode() {
        // Chains a 31-multiplier hash over rgb, labL, labA, labB and then order, the same fields
        // equals compares.
        int i = Integer.hashCode(this.rgb) * 31;
        int labLHash = (i + Double.hashCode(this.labL)) * 31;
        int labAHash = (labLHash + Double.hashCode(this.labA)) * 31;
        int labBHash = (labAHash + Double.hashCode(this.labB)) * 31;
        return Integer.hashCode(this.order) + labBHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BaseColor(rgb=");
        builder.append(this.rgb);
        builder.append(", labL=");
        builder.append(this.labL);
        builder.append(", labA=").append(this.labA).append(", labB=");
        return builder.append(this.labB).append(", order=").append(this.order).append(")").toString();
    }

    /**
     * The written-out serializer, as the Kotlin call BaseColor.serializer() and the Java call
     * BaseColor.Companion.serializer() reach it.
     */
    @SuppressWarnings("unchecked")
    public static KSerializer<BaseColor> serializer() {
        return (KSerializer<BaseColor>) (KSerializer<?>) BaseColorSerializer.INSTANCE;
    }

    /**
     * Only forwards to the static serializer(), so both call forms return the one
     * BaseColorSerializer instance.
     */
    public static final class Companion {
        public final KSerializer<BaseColor> serializer() {
            return BaseColor.serializer();
        }
    }
}
