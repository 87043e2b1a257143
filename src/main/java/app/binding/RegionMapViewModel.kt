package app.binding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StorageRepository
import app.models.TrackWithPoints
import app.network.LocalRepositoryHelper
import app.ui3.LaunchedFlow
import androidx.room.coroutines.createFlow
import app.tracks2.TrackLookupQuery
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.mappers.toModel
import app.tracks2.TrackWithPoints as TrackWithPointsEntity

class RegionMapViewModel(
    id: String,
    val repo: LocalRepositoryHelper,
    val mapper: StorageRepository
) : ViewModel() {

    private val trackQuery = TrackLookupQuery(id, repo.dataSource.trackDao, 0)

    /**
     * Re-runs the query, in a transaction, when track_points or tracks change.
     */
    private val tracksFlow = createFlow(
        repo.dataSource.trackDao.database, true,
        arrayOf<String>("track_points", "tracks"),
        trackQuery
    )

    /**
     * The track (its stored row read as the model the sheet shows). Stays null until the first
     * result; the upstream is kept for 5000 ms after the last subscriber leaves.
     */
    val regionState = LaunchedFlow(tracksFlow.map { (it as TrackWithPointsEntity?)?.toModel() }, 3)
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
