/*
 * Immutable triple of L, a and b doubles with value-based equality and hashing.
 */
package app.palette;


public final class LabColor {
    public final double l;
    public final double a;
    public final double b;

    public LabColor(double l, double a, double b) {
        this.l = l;
        this.a = a;
        this.b = b;
    }

    /**
     * Builds a new array on each call in l, a, b order, so changing it does not affect this
     * object.
     */
    public final double[] toArray() {
        return new double[]{this.l, this.a, this.b};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabColor)) {
            return false;
        }
        LabColor labColor = (LabColor) obj;
        // Double.compare makes NaN equal to itself and 0.0 differ from -0.0, keeping equals in
        // step with Double.hashCode.
        return Double.compare(this.l, labColor.l) == 0 && Double.compare(this.a, labColor.a) == 0 && Double.compare(this.b, labColor.b) == 0;
    }

    @Override
    public final int hashCode() {
        // For example (0, 0, 0) hashes to 0, since Double.hashCode(0.0) is 0.
        int m = (Double.hashCode(this.l) * 31 + Double.hashCode(this.a)) * 31;
        return Double.hashCode(this.b) + m;
    }

    @Override
    public final String toString() {
        return "LabColor(l=" + this.l + ", a=" + this.a + ", b=" + this.b + ')';
    }
}
