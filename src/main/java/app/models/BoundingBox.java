/*
 * Immutable value of four double bounds (north, south, west and east) with value equality, hashing
 * and a readable string form. Callers build it directly. BoundingBoxSerializer builds it through
 * the constructor that also takes a bit mask of the elements read, and that constructor refuses
 * input that lacks any bound. One shared all-zero instance, ZERO, is created in the static
 * initializer.
 */
package app.models;

import app.models.BoundingBox$Companion;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class BoundingBox {
    public final double north;
    public final double south;
    public final double west;
    public final double east;

    public static final BoundingBox$Companion Companion = new BoundingBox$Companion();
    public static final BoundingBox ZERO;

    public BoundingBox(double north, double south, double west, double east) {
        this.north = north;
        this.south = south;
        this.west = west;
        this.east = east;
    }

    // Used by the serializer; seen marks the elements that were read.
    public BoundingBox(int seen, double north, double south, double west, double east) {
        // Mask 15 holds bits 1, 2, 4 and 8 for north, south, west and east, so all four are
        // required. For example, seen = 7 means east never arrived: 7 & 15 is 7, and the
        // missing-field exception is thrown before any field is set.
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, BoundingBoxSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.north = north;
            this.south = south;
            this.west = west;
            this.east = east;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoundingBox)) {
            return false;
        } else {
            BoundingBox box = (BoundingBox) other;
            // Double.compare treats two NaN bounds as equal and treats 0.0 as unequal to -0.0,
            // which keeps equals consistent with Double.hashCode.
            if (Double.compare(this.north, box.north) != 0) {
                return false;
            } else if (Double.compare(this.south, box.south) != 0) {
                return false;
            } else if (Double.compare(this.west, box.west) != 0) {
                return false;
            } else {
                return Double.compare(this.east, box.east) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the four bound hashes in field order with multiplier 31, as ((h(north) * 31 +
        // h(south)) * 31 + h(west)) * 31 + h(east); int overflow simply wraps.
        int hash = Double.hashCode(this.north) * 31;
        int combined = (Double.hashCode(this.south) + hash) * 31;
        combined = (Double.hashCode(this.west) + combined) * 31;
        return Double.hashCode(this.east) + combined;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BoundingBox(north=");
        builder.append(this.north);
        builder.append(", south=");
        builder.append(this.south);
        builder.append(", west=").append(this.west).append(", east=");
        builder.append(this.east);
        builder.append(")");
        return builder.toString();
    }

    static {
        // Shared box with every bound 0.0, created once when the class is initialized.
        ZERO = new BoundingBox(0.0, 0.0, 0.0, 0.0);
    }
}
