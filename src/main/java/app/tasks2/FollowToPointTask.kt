package app.tasks2

import androidx.room.util.performSuspending
import app.backup3.MapViewModel
import app.map.overlay.Route
import app.models.MapLatLng
import app.models.WaterwayNode
import app.routing.RoutePlanner
import app.waterways.db.WaterwayEntity
import app.waterways.db.WaterwayQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import ru.obtavia.domain.models.Point

/**
 * "Route to the point" (MapViewModel.onFollowToPointResult with route type 1, formerly
 * DispatchingSuspendLambda kind 15): waits for the current location, plans a route from it to
 * [point] over the waterway graphs and publishes it on the view model's RouteManager, which shows
 * it and follows it. No graph that reaches both ends publishes no route.
 */
class FollowToPointTask(
    private val viewModel: MapViewModel,
    private val point: Point,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val location = viewModel.locationFlow.first()
        val start = MapLatLng(location.latitude, location.longitude)
        val end = MapLatLng(point.latitude, point.longitude)
        withContext(Dispatchers.IO) {
            val planner = KoinJavaComponent.get<RoutePlanner>(RoutePlanner::class.java)
            val nodes = planner.collectGraphsWithNodes(graphIdsAround(planner, start, end), start, end)
            val startNode = WaterwayNode("", Int.MIN_VALUE, start.latitude, start.longitude)
            val route = Route(
                startNode,
                nodes = nodes,
                totalDistance = 0.0,
                isSavedPoint = point.name.isNotBlank(),
                isRouteChanged = true,
                isFollowToPoint = true,
            )
            viewModel.routeManager.publishRoute(route, nodes)
        }
    }

    /**
     * The graphs whose bounds (the waterways table) hold the start or the end, the start's first;
     * the planner keeps the one whose nearest nodes lie closest to both ends.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun graphIdsAround(planner: RoutePlanner, vararg ends: MapLatLng): LinkedHashSet<String> {
        val database = planner.dataSource.source.dao.database
        val ids = LinkedHashSet<String>()
        for (end in ends) {
            val waterways = performSuspending(database, true, false, WaterwayQuery(end.latitude, end.longitude)) as List<WaterwayEntity>
            waterways.mapTo(ids) { it.graphId }
        }
        return ids
    }
}
