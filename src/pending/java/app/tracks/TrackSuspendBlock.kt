/*
 * Holds suspend bodies for track and point list flows. invokeCase0 and invokeCase6 open Room
 * observable queries filtered by a LIKE name pattern and pass their results to the given collector
 * through wrapping collectors. invokeCase1 and invokeCase5 order a list by SortOrder and return
 * the input unchanged if sorting throws. invokeCase2 and invokeCase3 emit whatever the supplied
 * function returns. invokeCase4 forwards a route flow, and invokeCase7 emits a fallback value
 * after a failure.
 */
package app.tracks

import android.util.Log
import androidx.room.CoroutinesRoom
import app.db.TrackQueryCallable
import app.log.LoggerRegistry
import app.map.overlay2.SortOrder
import app.models.PointsFilters
import app.tracks2.TrackLookupQuery
import app.models.TrackWithDistance
import app.points.TrackPointsViewModel
import app.queries.PointQueryCallable
import app.sorting.EntryComparator
import app.storage.PointsCollector
import java.util.Date
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.spay.ss
import app.actions2.b1_2
import app.actions2.j0_2
import route.RouteCombiner
import route.RouteManager

/** Suspend blocks behind the track and point list flows: searching, sorting and emitting results. */
object TrackSuspendBlock {

    suspend fun invokeCase0(collector: FlowCollector<List<TrackWithDistance>>, value: TrackLookupQuery, viewModel: TrackListViewModel) {
        val dao = viewModel.trackRepo.dataSource.trackDao
        val name = value.name
        // LIKE pattern; "%%" matches every track
        val pattern = if (name != null) "%$name%" else "%%"
        // Room reruns the query inside a transaction whenever "track_points" or "tracks" change
        // and emits each new result.
        val tracksFlow = CoroutinesRoom.createFlow(dao.database, true, arrayOf("track_points", "tracks"), TrackQueryCallable(pattern, dao, 2))
        // Throws CancellationException if the caller was cancelled before collection begins, so no
        // query is started for it.
        currentCoroutineContext().ensureActive()
        // A Room flow does not complete on its own, so this call suspends until the coroutine is
        // cancelled.
        tracksFlow.collect(ss(collector, 20))
    }

    suspend fun invokeCase1(items: List<TrackWithDistance>, mode: SortOrder, viewModel: TrackListViewModel): List<TrackWithDistance> {
        return try {
            when (mode) {
                SortOrder.CREATION_DATE_ASC -> items.sortedWith(EntryComparator(2))
                SortOrder.CREATION_DATE_DESC -> items.sortedWith(EntryComparator(3))
                // Distance order needs a location fix, which the view model reads.
                SortOrder.DISTANCE -> viewModel.sortByDistance(items)
            }
        } catch (e: Exception) {
            // Sorting failures are only logged, and the list is returned in its input order.
            LoggerRegistry.root.e(e)
            items
        }
    }

    suspend fun invokeCase2(collector: FlowCollector<Any?>, value: Any?, block: suspend (Any?) -> Any?) {
        collector.emit(block(value))
    }

    suspend fun invokeCase3(collector: FlowCollector<Any?>, args: Array<Any?>, settings: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?) {
        collector.emit(settings(args[0], args[1], args[2], args[3], args[4]))
    }

    suspend fun invokeCase4(collector: FlowCollector<Any?>, value: Any?, manager: RouteManager) {
        // A non-null value is combined with each distinct value from the manager's source. A null
        // value yields a single null instead.
        val flow = if (value != null) {
            combine(manager.source.observe().distinctUntilChanged(), flowOf(value), RouteCombiner(manager, null, 0))
        } else {
            flowOf(null).distinctUntilChanged()
        }
        // Forwards every emission until the chosen flow completes.
        collector.emitAll(flow)
    }

    suspend fun invokeCase5(items: List<Any?>, mode: SortOrder, viewModel: TrackPointsViewModel): List<Any?> {
        return try {
            when (mode) {
                SortOrder.CREATION_DATE_ASC -> items.sortedWith(EntryComparator(9))
                SortOrder.CREATION_DATE_DESC -> items.sortedWith(EntryComparator(10))
                SortOrder.DISTANCE -> viewModel.sortByDistance(items)
            }
        } catch (e: Exception) {
            LoggerRegistry.root.e(e)
            items
        }
    }

    suspend fun invokeCase6(collector: FlowCollector<Any?>, value: PointsFilters, viewModel: TrackPointsViewModel) {
        val source = viewModel.repository.local
        val dates = value.dates
        val dao = source.pointDao
        val folderId = value.folder?.id
        val name = value.name
        // LIKE pattern; "%%" matches every point
        val pattern = if (name != null) "%$name%" else "%%"
        // A missing date range becomes epoch to Long.MAX_VALUE, so without a date filter no point
        // is excluded by date.
        val from = dates?.from ?: Date(0L)
        val to = dates?.to ?: Date(Long.MAX_VALUE)
        // Not run in a transaction; the query reruns when "points" or "folders" change.
        val pointsFlow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("points", "folders"), PointQueryCallable(folderId, dao, from, to, pattern))
        currentCoroutineContext().ensureActive()
        pointsFlow.collect(PointsCollector(collector, source, 1))
    }

    suspend fun invokeCase7(collector: FlowCollector<Any?>, error: Throwable, store: b1_2) {
        val session = store.b.a(null)
        // The error is turned into an emitted fallback value rather than rethrown, so the
        // collector still receives a value after the failure.
        val fallback = j0_2(session, null, null)
        val message = error.message
        Log.d("FirebaseSessions", "Init session datastore failed with exception message: $message. Emit fallback session ${session.a}")
        collector.emit(fallback)
    }
}
