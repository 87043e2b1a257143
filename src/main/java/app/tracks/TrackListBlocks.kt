package app.tracks

import androidx.room.coroutines.createFlow
import app.log.LoggerRegistry
import app.map.overlay2.SortOrder
import app.models.TrackWithDistance
import app.sorting.EntryComparator
import app.spay.ss
import app.tracks2.TrackLookupQuery
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import models.TrackSearchState

/** The track list's search and sort steps (formerly TrackSuspendBlock cases 0 and 1). */
object TrackListBlocks {

    /**
     * Emits the tracks whose name contains the query (all of them when it is null); the query is
     * re-run, in a transaction, whenever "track_points" or "tracks" change.
     */
    suspend fun searchTracks(collector: FlowCollector<List<TrackWithDistance>>, value: TrackSearchState, viewModel: TrackListViewModel) {
        val dao = viewModel.trackRepo.dataSource.trackDao
        val name = value.query
        val pattern = if (name != null) "%$name%" else "%%"
        val tracksFlow = createFlow(dao.database, true, arrayOf("track_points", "tracks"), TrackLookupQuery(pattern, dao, 2))
        // Stops before subscribing when a newer query has already cancelled this one.
        currentCoroutineContext().ensureActive()
        @Suppress("UNCHECKED_CAST")
        tracksFlow.collect(ss(collector as FlowCollector<Any?>, 20))
    }

    /**
     * Sorts by name, creation date or distance (which waits for a location); a failure is logged
     * and the list comes back unsorted, so one error does not end the list flow.
     */
    suspend fun sortTracks(items: List<TrackWithDistance>, mode: SortOrder, viewModel: TrackListViewModel): List<TrackWithDistance> {
        return try {
            when (mode) {
                SortOrder.NAME_ASC -> items.sortedWith(EntryComparator(2))
                SortOrder.CREATION_DATE_ASC -> items.sortedWith(EntryComparator(3))
                SortOrder.DISTANCE_ASC -> viewModel.sortByDistance(items)
            }
        } catch (e: Exception) {
            LoggerRegistry.rootLogger.error(e)
            items
        }
    }
}
