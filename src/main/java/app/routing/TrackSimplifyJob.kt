package app.routing

import app.log.LoggerRegistry
import app.models.MapLatLng
import app.models.TrackPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Thins a stored track (RouteSimplifier.loadRoute, when its recording ends): its points go through
 * RouteSimplifier.simplifyPath with about a metre of tolerance, and the points it leaves out are
 * deleted. A missing track, or one of fewer than 3 points, is left as it is.
 */
class TrackSimplifyJob(private val simplifier: RouteSimplifier, private val trackId: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = simplifier.repository.dataSource
        val track = repository.getTrack(trackId)
        if (track == null) {
            LoggerRegistry.rootLogger.warn("Track $trackId not found")
            return
        }
        val points = track.points as List<TrackPoint>
        if (points.size < 3) {
            LoggerRegistry.rootLogger.debug("Track ${track.track.name} ($trackId) has too few points to simplify (${points.size})")
            return
        }
        // Points are matched to the simplified path by their exact coordinates.
        val coordinates = points.map { MapLatLng(it.latitude, it.longitude) }
        val kept = withContext(Dispatchers.Default) { RouteSimplifier.simplifyPath(coordinates, TOLERANCE) }.toSet()
        val removed = points.filter { !kept.contains(MapLatLng(it.latitude, it.longitude)) }
        if (removed.isEmpty()) {
            LoggerRegistry.rootLogger.debug("Track ${track.track.name} ($trackId): no points to remove")
            return
        }
        LoggerRegistry.rootLogger.debug("Removing ${removed.size} points")
        repository.deleteTrackPoints(ArrayList(removed.map { it.id }))
    }

    private companion object {
        /** About one metre, in degrees. */
        const val TOLERANCE = 9.00900900900901E-6
    }
}
