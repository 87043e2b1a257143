/*
 * Pairs a region with its list of points and compares them by value: two instances are equal only
 * when both the regions and the points lists are equal.
 */
package app.region;

import java.util.List;

public final class RegionWithPointsEntity {

    public final RegionEntity region;

    public final List points;

    public RegionWithPointsEntity(RegionEntity regionEntity, List list) {
        this.region = regionEntity;
        this.points = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionWithPointsEntity)) {
            return false;
        }
        RegionWithPointsEntity regionWithPointsEntity = (RegionWithPointsEntity) obj;
        return this.region.equals(regionWithPointsEntity.region) && this.points.equals(regionWithPointsEntity.points);
    }

    @Override
    public final int hashCode() {
        // Computed as region hash times 31 plus points hash; a region hash of 2 and a points hash
        // of 5 give 67.
        return this.points.hashCode() + (this.region.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RegionWithPointsEntity(region=" + this.region + ", points=" + this.points + ")";
    }
}
