package app.network;

import coroutines.TransactionBlock;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.models.region.Region2;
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
     * TransactionBlock on regionRepo.database.
     */
    public final Object storeRoute(RegionWithPoints regionWithPoints, SuspendLambda continuationBase) {
        RegionRepository regionRepo = repository.api;
        Region2 region = regionWithPoints.region;
        RegionEntity regionEntity = new RegionEntity(region.id,
                region.creationDate,
                region.name,
                region.color);

        Iterable<RegionPoint> points = regionWithPoints.points;
        // The list is pre-sized to the point count, or to 10 when points is not a Collection.
        // Point order is kept, and no points gives an empty list.
        ArrayList pointEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));

        Iterator iterator = points.iterator();
        while (iterator.hasNext()) {
            RegionPoint pt = (RegionPoint) iterator.next();
            RegionPointEntity entity = new RegionPointEntity(
                    pt.id,
                    pt.regionId,
                    pt.latitude,
                    pt.longitude,
                    pt.creationDate);
            pointEntities.add(entity);
        }

        RegionWithPointsEntity aggregated = new RegionWithPointsEntity(regionEntity, pointEntities);
        Object result = androidx.room.util.DBUtil.performInTransactionSuspending(regionRepo.database,
                new TransactionBlock(regionRepo, aggregated, null
                        , 20), continuationBase);

        // Suspension is passed up as is; otherwise the result of the block is dropped and Unit is
        // returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
