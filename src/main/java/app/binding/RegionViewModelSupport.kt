package app.binding

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.models.region.RegionWithPoints
import app.network.RouteStore
import app.points2.ResultMapper
import app.region.RegionEntity
import app.region.RegionPointEntity
import app.region.RegionRepository
import app.region.RegionWithPointsEntity
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.channels.SendChannel
import java.util.Date

/** The regions' local store of the route store. */
val RouteStore.localSource: ResultMapper
    get() = repository

/** The regions' table access of the local store. */
val ResultMapper.dao: RegionRepository
    get() = api

/** The region of [id] with its points (ordered by time, as toCacheResult orders them), or null when there is none. */
suspend fun ResultMapper.getRegion(id: String): RegionWithPoints? {
    val entity = performSuspending(api.database, true, true) { connection: SQLiteConnection ->
        val statement = connection.prepare("SELECT * FROM regions WHERE id=?")
        val region = try {
            statement.bindText(1, id)
            if (statement.step()) {
                RegionEntity(
                    statement.getText(getColumnIndexOrThrow(statement, "id")),
                    Date(statement.getLong(getColumnIndexOrThrow(statement, "creationDate"))),
                    statement.getText(getColumnIndexOrThrow(statement, "name")),
                    statement.getText(getColumnIndexOrThrow(statement, "color")),
                )
            } else null
        } finally {
            statement.close()
        }
        region?.let {
            val points = ArrayMap<String, MutableList<RegionPointEntity>>()
            points[it.id] = ArrayList()
            api.loadPointsByRegionIds(connection, points)
            RegionWithPointsEntity(it, points[it.id])
        }
    } ?: return null
    return ResultMapper.toCacheResult(this, entity)
}

/** The region the sheet loaded (the view model's selection). */
var RegionViewModel.loadedRegion: RegionWithPoints?
    get() = selection
    set(value) {
        selection = value
    }

/** Sends [event] to the sheet's events, suspending until it is taken. */
suspend fun SendChannel<Any?>.post(event: Any?) = send(event)
