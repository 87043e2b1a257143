/*
 * Pairs a Region with a list of points as a value holder whose equality, hash and string form
 * cover both fields, and derives a string key from the region's id alone.
 */
package app.models.region;

import java.util.ArrayList;
import java.util.List;

public final class RegionWithPoints {
    public final Region region;
    public final List points;

    public RegionWithPoints(Region region2, List list) {
        this.region = region2;
        this.points = list;
    }

    /**
     * Bit 1 of the mask keeps this instance's region instead of the argument, and bit 2 keeps its
     * points; for example a mask of 2 uses the given region but reuses the existing list object.
     */
    public static RegionWithPoints copy$default(RegionWithPoints regionWithPoints, Region region2, ArrayList arrayList, int i) {
        Region region22 = region2;
        if ((i & 1) != 0) {
            region22 = regionWithPoints.region;
        }
        List list = arrayList;
        if ((i & 2) != 0) {
            list = regionWithPoints.points;
        }
        return new RegionWithPoints(region22, list);
    }

    /**
     * Only the region id goes into the key, so two holders with equal ids but different point
     * lists produce the same key.
     */
    public final String regionKey() {
        return "region|" + this.region.getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionWithPoints)) {
            return false;
        }
        RegionWithPoints regionWithPoints = (RegionWithPoints) obj;
        return this.region.equals(regionWithPoints.region) && this.points.equals(regionWithPoints.points);
    }

    @Override
    public final int hashCode() {
        return this.points.hashCode() + (this.region.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RegionWithPoints(region=" + this.region + ", points=" + this.points + ')';
    }
}
