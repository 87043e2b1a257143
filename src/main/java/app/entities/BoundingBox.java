/*
 * Immutable value holding four doubles named north, south, west and east, with value-based
 * equality, hashing and a text form. The constructor stores its arguments as given, so NaN,
 * out-of-range values or a south above north are all accepted.
 */
package app.entities;


public final class BoundingBox {
    public final double north;
    public final double south;
    public final double west;
    public final double east;

    public BoundingBox(double north, double south, double west, double east) {
        this.north = north;
        this.south = south;
        this.west = west;
        this.east = east;
    }

    /**
     * Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which keeps equals
     * consistent with Double.hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoundingBox)) {
            return false;
        } else {
            BoundingBox that = (BoundingBox)other;
            if (Double.compare(this.north, that.north) != 0) {
                return false;
            } else if (Double.compare(this.south, that.south) != 0) {
                return false;
            } else if (Double.compare(this.west, that.west) != 0) {
                return false;
            } else {
                return Double.compare(this.east, that.east) == 0;
            }
        }
    }

    public int hashCode() {
        // Folds the four hashes as ((n*31 + s)*31 + w)*31 + e, so swapping two edges usually
        // changes the hash.
        int hash = Double.hashCode(this.north);
        int result = (hash * 31 + Double.hashCode(this.south)) * 31;
        result = (result + Double.hashCode(this.west)) * 31;
        return result + Double.hashCode(this.east);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BoundingBoxEntity(north=");
        builder.append(this.north);
        builder.append(", south=");
        builder.append(this.south);
        builder.append(", west=").append(this.west).append(", east=");
        builder.append(this.east);
        builder.append(")");
        return builder.toString();
    }
}
