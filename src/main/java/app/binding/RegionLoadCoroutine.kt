/*
 * Suspend helpers used while loading region data. One emits a single mapped region or failure, one
 * pumps a single flow of an array into a shared channel, and one prunes tracks with too few
 * points.
 */
package app.binding

import app.flow.FlowIndexCollector
import app.models.DataIsNull
import app.models.Failure2
import app.models.TrackWithPoints
import app.network.ContentRepository
import app.common.ConnectionBlock as DatabaseBlock
import androidx.room.util.performSuspending as runDatabaseWork
import app.schemes.SchemesViewModel
import app.utils.ChannelSender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
suspend fun loadRegionState(
    viewModel: RegionMapViewModel,
    collector: FlowCollector<Any?>
) {
    // While the state is still null, as before the first query result, the collector gets
    // Failure2(DataIsNull) and nothing else.
    val value = viewModel.regionState.value as TrackWithPoints? ?: run {
        collector.emit(Failure2(DataIsNull))
        return
    }
    collector.emit((viewModel.mapper as ContentRepository).mapToRegion(value))
}

@Suppress("UNCHECKED_CAST")
suspend fun collectFlowAt(
    flows: Array<Flow<*>>,
    index: Int,
    channel: ChannelSender,
    remaining: AtomicInteger
) {
    try {
        // Each value is tagged with this flow's index, so the channel's reader can tell the
        // sources apart.
        flows[index].collect(FlowIndexCollector(channel, index))
    } finally {
        // This runs in finally, so a collector that fails still counts down; with three flows
        // sharing a counter at 3, only the third finish reaches 0 and closes the channel once.
        if (remaining.decrementAndGet() == 0) {
            channel.close(null)
        }
    }
}

suspend fun removeSparseTracks(viewModel: SchemesViewModel) {
    val repo = viewModel.eventSource
    repo.dataSource.getTrackPoints().forEach { track ->
        if (track.points.size < 2) {
            repo.removeSource(track.track.id)
        } else {
            runDatabaseWork(repo.dataSource.trackDao.database, false, true, DatabaseBlock(8))
        }
    }
}
