/*
 * Persists one region with its points in the Room database, mapping domain models to entities
 * first. The RegionRepository used comes from the api field of the ResultMapper given at
 * construction.
 */
package app.network;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.models.region.Region;
import app.models.region.RegionPoint;
import app.models.region.RegionWithPoints;
import app.points2.ResultMapper;
import app.region.RegionEntity;
import app.region.RegionPointEntity;
import app.region.RegionRepository;
import app.region.RegionWithPointsEntity;

public final class RouteStore {
    public final ResultMapper repository;

    public RouteStore(ResultMapper repository) {
        this.repository = repository;
    }

    /**
     * Converts the region and its points to entities, then hands them together to one
     * transaction on regionRepo.database (RegionRepository.syncRegions).
     */
    public final Object storeRoute(RegionWithPoints regionWithPoints, kotlin.coroutines.Continuation continuationBase) {
        RegionRepository regionRepo = repository.api;
        Region region = regionWithPoints.region;
        RegionEntity regionEntity = new RegionEntity(region.getId(),
                region.getCreationDate(),
                region.getName(),
                region.getColor());

        Iterable<RegionPoint> points = regionWithPoints.points;
        // collectionSizeOrDefault presizes the list to the size of points when it is a Collection,
        // else to 10; it does not limit how many are added.
        ArrayList pointEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));

        Iterator iterator = points.iterator();
        while (iterator.hasNext()) {
            RegionPoint pt = (RegionPoint) iterator.next();
            // Each entity keeps the point's own regionId rather than region.getId(), so a point is
            // stored under whatever region id it carries.
            RegionPointEntity entity = new RegionPointEntity(
                    pt.getId(),
                    pt.getRegionId(),
                    pt.getLatitude(),
                    pt.getLongitude(),
                    pt.getCreationDate());
            pointEntities.add(entity);
        }

        // Entities keep the iteration order of points; an empty points list still yields a region
        // entity with an empty list.
        RegionWithPointsEntity aggregated = new RegionWithPointsEntity(regionEntity, pointEntities);
        // Room runs the lambda in a transaction, committing when syncRegions returns and rolling
        // back if it throws; the exception then propagates to the caller.
        Object result = androidx.room.util.DBUtil.performInTransactionSuspending(regionRepo.getDatabase(),
                (kotlin.jvm.functions.Function1) (Object c) -> RegionRepository.syncRegions(regionRepo, aggregated, (kotlin.coroutines.Continuation) c)
                        , continuationBase);

        // Only suspension is passed through; a completed transaction's own result is dropped in
        // favour of Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
