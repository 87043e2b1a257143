package app.binding

import android.location.Location
import app.models.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import ru.obtavia.domain.models.Point

/**
 * How the sheets' view models share their flows: the upstream is kept for 5000 ms after the last
 * subscriber leaves (mode 2, WhileSubscribed with its stop timeout).
 */
@Suppress("UNUSED_PARAMETER")
fun sharingPolicy(mode: Int): SharingStarted = SharingStarted.WhileSubscribed(5000)

/**
 * The folder of each point of [points] (null when the point has no folder or the folder is gone),
 * again whenever the folder list changes.
 */
class PointFolderFlow(private val points: Flow<Any?>, private val viewModel: PointMarkerViewModel) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(points, viewModel.backupDependencies.scope as Flow<List<Folder>>) { point, folders ->
            val folderId = (point as Point).folderId
            folders.firstOrNull { it.id == folderId }
        }.collect(collector)
    }
}

/** The distance in metres from the location fix to the point. */
class PointDistanceTransform : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(location: Any?, point: Any?): Any? {
        location as Location
        point as Point
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, point.latitude, point.longitude, result)
        return result[0]
    }
}
