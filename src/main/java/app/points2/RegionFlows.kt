package app.points2

import androidx.room.coroutines.createFlow
import app.models.region.RegionWithPoints
import app.region.RegionWithPointsEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Every region with its points (the regions query of DispatchFunction's default branch), read
 * again on each change of either table, each converted by [ResultMapper.toCacheResult].
 */
fun ResultMapper.regionsWithPoints(): Flow<List<RegionWithPoints>> =
    createFlow(api.database, true, arrayOf("region_points", "regions"), RegionsWithPointsQuery(api))
        .map { rows -> (rows as List<*>).map { ResultMapper.toCacheResult(this, it as RegionWithPointsEntity) } }
