/*
 * Value holding an average as a float and a count as an int, with equality, hashing and a string
 * form. Both elements are optional when deserialized: the mask-taking constructor replaces any
 * element that was not read with 0.0F or 0.
 */
package app.models;

import app.models.Rating$Companion;
import kotlinx.serialization.Serializable;

@Serializable
public final class Rating {
    public final float average;
    public final int count;

    public static final Rating$Companion Companion = new Rating$Companion();

    /**
     * Takes count before average, the reverse of the field order.
     */
    public Rating(int count, float average) {
        this.average = average;
        this.count = count;
    }

    // Used by the serializer; elements missing from seen fall back to their defaults.
    public Rating(float average, int seen, int count) {
        // Bit 1 is average and bit 2 is count. For seen = 2 only count was read, so average
        // becomes 0.0F and count keeps the decoded value.
        if ((seen & 1) == 0) {
            average = 0.0F;
        }

        this.average = average;
        if ((seen & 2) == 0) {
            this.count = 0;
        } else {
            this.count = count;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Rating)) {
            return false;
        } else {
            Rating rating = (Rating) other;
            if (Float.compare(this.average, rating.average) != 0) {
                return false;
            } else {
                return this.count == rating.count;
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes h(average) * 31 + count; int overflow wraps.
        int hash = Float.hashCode(this.average) * 31;
        return hash + Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "Rating(average=" + this.average + ", count=" + this.count + ")";
    }
}
