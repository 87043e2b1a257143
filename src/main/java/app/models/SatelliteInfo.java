/*
 * Immutable pair of satellite counts, total and usedInFix, compared and hashed by both values.
 */
package app.models;


public final class SatelliteInfo {
    public final int total;
    public final int usedInFix;

    public SatelliteInfo(int i, int i2) {
        this.total = i;
        this.usedInFix = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SatelliteInfo)) {
            return false;
        }
        SatelliteInfo satelliteInfo = (SatelliteInfo) obj;
        return this.total == satelliteInfo.total && this.usedInFix == satelliteInfo.usedInFix;
    }

    @Override
    public final int hashCode() {
        // Combines both counts as total * 31 + usedInFix. For total 12 and usedInFix 8 this gives
        // 380, while the swapped pair gives 260.
        return Integer.hashCode(this.usedInFix) + (Integer.hashCode(this.total) * 31);
    }

    @Override
    public final String toString() {
        return "SatelliteInfo(total=" + this.total + ", usedInFix=" + this.usedInFix + ")";
    }
}
