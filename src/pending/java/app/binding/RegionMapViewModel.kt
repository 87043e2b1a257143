package app.binding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapper.RegionMapper
import app.models.TrackWithPoints
import app.network.LocalRepositoryHelper
import app.pipeline.MappedFlow
import app.room.observeTables
import app.tracks2.TrackLookupQuery
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class RegionMapViewModel(
    id: String,
    val repo: LocalRepositoryHelper,
    val mapper: RegionMapper
) : ViewModel() {

    private val trackQuery = TrackLookupQuery(id, repo.dataSource.trackDao, 0)

    /**
     * Re-runs the query when track_points or tracks change; invalidateOnStart also runs it once on
     * start.
     */
    private val tracksFlow = repo.dataSource.trackDao.database.observeTables(
        invalidateOnStart = true,
        tables = arrayOf<String>("track_points", "tracks"),
        query = trackQuery
    )

    /**
     * Stays null until the first result; the upstream is kept for 5000 ms after the last
     * subscriber leaves.
     */
    val regionState = MappedFlow(tracksFlow, 3)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    suspend fun hasPoints(entity: TrackWithPoints): Boolean {
        // True only when removeSource returns a non-null result.
        return repo.removeSource(entity.track.id) != null
    }
}
