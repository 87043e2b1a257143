package app.spay

import android.location.Location
import app.tracking.Running
import app.tracks2.TrackPointEntity
import app.tracks2.TrackRepository
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.services.TrackService

/**
 * The recording loop of [TrackService] (the job [TrackRecordingJob] starts): each location fix, at
 * most one a second, becomes a point of the live track, with its distance from the previous fix;
 * saveTrackPoint updates the track's distance and speeds. Fixes that come while the service is not
 * Running are skipped.
 */
class TrackPointRecorder(private val service: TrackService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var last: Location? = null
        service.preferenceManager.createThrottle(1000L, 0.0f).collect { location ->
            val running = service.state as? Running ?: return@collect
            val distance = last?.distanceTo(location) ?: 0.0f
            last = location
            val point = TrackPointEntity(
                UUID.randomUUID().toString(),
                running.trackId,
                location.latitude,
                location.longitude,
                Date(),
                location.speed,
                distance,
            )
            TrackRepository.saveTrackPoint(service.trackDependency.dataSource.trackDao, point)
        }
    }
}
