/*
 * Builds database-backed point, marker and combined sync states for one filter and shares them in
 * viewModelScope. Room's createFlow re-runs a WorkDbTask query whenever the points table changes.
 * MappedPointsFlow processes the result with the repository store, and stateIn keeps the latest
 * value. markerFlow and combinedFlow both derive from pointsFlow through LaunchedFlow.
 * findMarkerId runs a separate one-shot query.
 */
package app.binding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.network.BackupDependencies
import app.network.PointRepository
import app.network.SyncSource
import app.points2.MappedPointsFlow
import app.tracks2.WorkDbTask
import app.ui3.LaunchedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import ru.obtavia.domain.models.Point

class PointMarkerViewModel(
    filter: String,
    syncSource: SyncSource,
    val repository: PointRepository,
    val backupDependencies: BackupDependencies,
) : ViewModel() {
    /**
     * A replay of 1 means a collector that starts late, such as the combine below, gets the last
     * sync emission at once instead of waiting for the next one.
     */
    private val subscriptionState = syncSource.createFlow().shareIn(
        viewModelScope,
        sharingPolicy(2),
        1, // Replay
    )

    private val schemeRepository = repository.store.database

    /**
     * Readers see null until the first query result has been mapped.
     */
    val pointsFlow = MappedPointsFlow(
        createFlow(
            schemeRepository.database,
            false,
            arrayOf("points"),
            WorkDbTask(filter, 16, schemeRepository)
        ),
        repository.store,
        0
    ).stateIn(
        viewModelScope,
        sharingPolicy(2),
        null // Initial value
    )

    val markerFlow = PointFolderFlow(LaunchedFlow(pointsFlow, 3), this).stateIn(
        viewModelScope,
        sharingPolicy(2),
        null // Initial value
    )

    // Combined flow
    val combinedFlow = combine(subscriptionState, LaunchedFlow(pointsFlow, 3), PointDistanceTransform()).stateIn(
        viewModelScope,
        sharingPolicy(2),
        null // Initial value
    )

    /**
     * Returns "point_marker|" followed by the point id when the query returns non-null, so id "42"
     * gives "point_marker|42". Otherwise it returns null.
     */
    suspend fun findMarkerId(point: Point): String? {
        val marker = performSuspending(
            repository.store.database.database,
            false,
            true,
            WorkDbTask(point.id, 17)
        )
        return if (marker != null) {
            "point_marker|" + point.id
        } else {
            null
        }
    }
}
