/*
 * Turns a region-with-points entity into the RegionWithPoints model. The region's fields are
 * copied into a Region, and each point is copied into a RegionPoint, oldest creation date first.
 */
package app.points2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.region.RegionEntity;
import app.region.RegionPointEntity;
import app.region.RegionRepository;
import app.region.RegionWithPointsEntity;
import app.models.region.Region;
import app.models.region.RegionPoint;
import app.models.region.RegionWithPoints;

public final class ResultMapper {
    public final RegionRepository api;

    public ResultMapper(RegionRepository regionRepository) {
        this.api = regionRepository;
    }

    /**
     * The ResultMapper argument is not read, so the result depends only on the entity. An entity
     * with no points yields an empty point list.
     */
    public static final RegionWithPoints toCacheResult(ResultMapper regionsRepository, RegionWithPointsEntity regionWithPointsEntity) {
        RegionEntity region = regionWithPointsEntity.region;
        Region region2 = new Region(region.getId(), region.getCreationDate(), region.getName(), region.getColor());
        List<RegionPointEntity> list = regionWithPointsEntity.points;
        // sortedWith is stable, so points with equal creation dates keep their stored order. It
        // returns a new list and leaves the entity's list unchanged.
        Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(list, java.util.Comparator.comparing(RegionPointEntity::getCreationDate));
        // sorted is a List, so its exact size presizes the array; the 10 is used only for
        // iterables of unknown size.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sorted, 10));
        Iterator it = sorted.iterator();
        while (it.hasNext()) {
            RegionPointEntity regionPointEntity = (RegionPointEntity) it.next();
            arrayList.add(new RegionPoint(regionPointEntity.getId(), regionPointEntity.getRegionId(), regionPointEntity.getLatitude(), regionPointEntity.getLongitude(), regionPointEntity.getCreationDate()));
        }
        return new RegionWithPoints(region2, arrayList);
    }
}
