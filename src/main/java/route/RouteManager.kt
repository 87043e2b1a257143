/*
 * Keeps the route being shown in a MutableStateFlow and exposes it as routeState, and
 * publishRoute, updateRouteStart and clearRoute are its only writers. publishRoute recomputes the
 * total distance from the nodes, and updateRouteStart emits a zero-length route at a point.
 * clearRoute empties the flow, buffer, cache and the stored "key_route_to_follow" preference.
 * prefsProvider must be a PreferencesStore, since both preference writes cast it.
 */
package route

import androidx.core.content.edit
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.models.WaterwayNode
import app.network.PreferencesStore
import app.network.SyncSource
import app.map.overlay.Route as Route2
import app.repository.PaletteRepository
import app.routing.RoutePlanner
import ru.obtavia.domain.models.Point

class RouteManager(
    private val scope: CoroutineScope,
    private val dataStore: SyncSource,
    private val prefsProvider: PaletteRepository
) {
    /**
     * inject returns a Lazy, so Koin resolves RoutePlanner only when its value is first read.
     */
    private val logTag = KoinJavaComponent.inject<RoutePlanner>(RoutePlanner::class.java)


    private val routeFlow = MutableStateFlow<Route2?>(null)
    private val pathBuffer = ArrayList<WaterwayNode>()
    private val routeCache = LinkedHashMap<Pair<String, Point>, List<WaterwayNode>>()
    private var routeIndex = 0

    /**
     * Both start at Double.MAX_VALUE and return there on every publish and clear.
     */
    private var minDistance = Double.MAX_VALUE
    private var minDuration = Double.MAX_VALUE

    /**
     * mapLatest passes each route through unchanged. stateIn starts with null and keeps the
     * upstream alive 5000 ms after the last subscriber leaves.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val routeState = routeFlow
        .mapLatest { route -> route }
        .stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000L),
            null
        )

    init {
            // Runs asynchronously, so the saved route may still exist just after construction.
            // commit = true writes synchronously on the IO thread, and putString with null removes
            // the key.
            scope.launch(Dispatchers.IO) {
                // Очищаем сохраненный маршрут при старте
                (prefsProvider as PreferencesStore).prefs.prefs.edit(commit = true) { putString("key_route_to_follow", null) }
            }
    }

    // Публикация маршрута
    suspend fun publishRoute(route: Route2, nodes: List<WaterwayNode>) {
        // For example, nodes with distanceToNext values of 120.0, 80.5 and 0.0 give a
        // totalDistance of 200.5. An empty list emits null, which leaves the preference, buffer
        // and cache untouched.
        val updatedRoute = if (nodes.isNotEmpty()) {
            val totalDist = nodes.sumOf { it.distanceToNext }
            route.copy(nodes = nodes, totalDistance = totalDist)
        } else {
            null
        }

        routeFlow.emit(updatedRoute)

        minDistance = Double.MAX_VALUE
        minDuration = Double.MAX_VALUE
    }

    suspend fun clearRoute() {
        val prefs = (prefsProvider as PreferencesStore).prefs.prefs
        prefs.edit { putString("key_route_to_follow", null) }

        routeFlow.emit(null)
        routeIndex = 0
        pathBuffer.clear()
        routeCache.clear()

        minDistance = Double.MAX_VALUE
        minDuration = Double.MAX_VALUE
    }

    suspend fun updateRouteStart(start: Point?) {
        if (start != null) {
            // Если есть старт - ставим флаг isRouteChanged = true
            routeIndex = 0
            // Start and end share the same coordinates, with sentinel ids and zero distances, so
            // the route has zero length. isSavedPoint is true only when start.name has non-blank
            // text.
            val startNode = WaterwayNode(
                "",
                id = Int.MIN_VALUE,
                latitude = start.latitude,
                longitude = start.longitude,
                distanceToNext = 0.0
            )
            val endNode = WaterwayNode(
                "",
                id = Int.MAX_VALUE,
                latitude = start.latitude,
                longitude = start.longitude,
                distanceToNext = 0.0
            )

            val route = Route2(
                startNode,
                nodes = listOf(endNode),
                totalDistance = 0.0,
                isSavedPoint = !start.name.isBlank(),
                isFollowToPoint = false,
                isRouteChanged = true
            )
            routeFlow.emit(route)
        } else {
            // Старта нет.
            // Стираем маршрут полностью, возвращаем всё в пустое состояние.
            clearRoute()
        }
    }


}
