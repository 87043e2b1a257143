/*
 * Immutable value holding four double coordinates named east, north, south and west, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.tracks2;

public final class TrackBounds {
    public final double east;
    public final double north;
    public final double south;
    public final double west;

    public TrackBounds(double east, double north, double south, double west) {
        this.east = east;
        this.north = north;
        this.south = south;
        this.west = west;
    }

    /**
     * Compares with Double.compare rather than ==, so two NaN values count as equal while 0.0 and
     * -0.0 do not, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TrackBounds)) {
                return false;
            }
            TrackBounds that = (TrackBounds) other;
            if (!(Double.compare(this.east, that.east) == 0)) {
                return false;
            }
            if (!(Double.compare(this.north, that.north) == 0)) {
                return false;
            }
            if (!(Double.compare(this.south, that.south) == 0)) {
                return false;
            }
            return Double.compare(this.west, that.west) == 0;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes east first as ((east*31 + north)*31 + south)*31 + west, with int
        // overflow wrapping silently.
        return Double.hashCode(this.west) + (Double.hashCode(this.south) + (Double.hashCode(this.north) + Double.hashCode(this.east) * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TrackBounds(east=");
        sb.append(this.east);
        sb.append(", north=");
        sb.append(this.north);
        sb.append(", south=").append(this.south).append(", west=");
        return sb.append(this.west).append(")").toString();
    }
}
