/*
 * Puts two unrelated collection jobs behind one FlowCollector. The constructor that is called
 * fixes switchingState and decides what the four untyped fields hold. emit dispatches on that
 * state. Every cast in emit and collectSuspend assumes the matching constructor built the object,
 * and throws ClassCastException otherwise.
 */
package app.network

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.models.Completed
import app.models.DownloadingState
import app.models.LoadState
import app.models.Scheme
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingCollector : FlowCollector<Any?> {
    constructor(downstream: FlowCollector<Any?>, database: RoomDatabase, inTransaction: Boolean, block: (Nothing) -> Any?) {
        switchingState = 1
        source = downstream
        target = database
        isForced = inTransaction
        transform = block
    }

    constructor(repository: ItemRepository, scheme: Scheme, file: File, forced: Boolean) {
        switchingState = 0
        source = repository
        target = scheme
        transform = file
        isForced = forced
    }

    suspend fun collectSuspend(loadState: LoadState) {
        val scheme = target as Scheme
        val repository = source as ItemRepository
        val items = repository.items
        val state = repository.state
        val path = (transform as File).path
        state.emit(DownloadingState(scheme, loadState, path, isForced))
        // Each emission publishes the state first. The list is pruned only for a Completed load of
        // a free scheme that is not forced. Example: items with ids [3, 5, 7] and scheme id 5 give
        // [3, 7].
        if (loadState is Completed) if (!isForced) if (scheme.free) {
            val list = items.value.toMutableList()
            // Only publish the list when something was actually removed
            if (list.removeAll { it.id == scheme.id }) {
                items.emit(list)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = when (switchingState) {
        // In the other mode the emitted value is ignored, and the block runs again for each
        // emission.
        0 -> collectSuspend(value as LoadState)
        else -> (source as FlowCollector<Any?>).emit(
            performSuspending(target as RoomDatabase, true, isForced, transform as (Any?) -> Any?)
        )
    }

    // 0: publishes the download state of a scheme, 1: reruns a database block and forwards its result
    val switchingState: Int
    val source: Any
    val target: Any
    val isForced: Boolean

    val transform: Any

}
