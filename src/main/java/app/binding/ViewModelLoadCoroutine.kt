/*
 * Loads, runs a keyed statement on, or saves a RegionViewModel's region through its repository's
 * local source, depending on value0. Loading reads on the IO dispatcher and fills both
 * loadedRegion and the state flow. The keyed statement and the save each run in a write
 * transaction and then post a CloseEvent to the view model's events. The save writes the region
 * held in state, which other code such as a rename watcher may have edited in place.
 */
package app.binding

import app.data.DatabaseQuery as KeyedAction

import androidx.room.util.performSuspending

import events.CloseEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.sqlite.SQLiteConnection
import app.region.RegionEntity

suspend fun ViewModelLoadCoroutine(
    value0: Int,
    value1: RegionViewModel
) {
    val v1 = value1.repository

    when (value0) {
        0 -> {
            val v0 = value1.key

            val state = withContext(Dispatchers.IO) {
                v1.localSource.getRegion(v0)
            }

            // loadedRegion keeps the region as read, while state is the copy that later edits
            // change.
            value1.loadedRegion = state
            value1.state.value = state
        }

        1 -> {
            val v0 = value1.key

            // Runs the keyed statement inside a write transaction
            performSuspending(v1.localSource.dao.database, false, true, KeyedAction(v0, 7))

            // comment is read from state after the statement has run, and it is null when state
            // holds no region.
            value1.comment = value1.state.value?.regionKey()
            value1.events.post(CloseEvent)
        }

        else -> {
            val v0 = value1.state.value

            // With no region in state, nothing is written and no CloseEvent is posted, so the
            // dialog stays open.
            if (v0 != null) {
                val region = v0.region
                val dao = v1.localSource.dao

                // Only id, creationDate, name and color are copied into the entity row.
                val values = RegionEntity(
                    region.id,
                    region.creationDate,
                    region.name,
                    region.color
                )

                // The region is stored already: its row is updated in place (the DAO's update
                // adapter), which keeps its points.
                performSuspending(dao.database, false, true) { connection: SQLiteConnection -> dao.statementAdapter.handle(connection, values) }

                value1.events.post(CloseEvent)
            }
        }
    }
}
