/*
 * Reads and writes regions and their points through a Room database. loadPointsByRegionIds fills
 * lists that the caller supplies, keyed by region id, with point rows, and splits large key sets
 * into smaller queries. getBounds runs a read-only query. syncRegions runs a region action and
 * then inserts the region's points through pointAdapter. Each adapter field is given this
 * repository when it is built.
 */
package app.region

import androidx.collection.ArrayMap as CompactMap
import app.tracks2.RepositoryQuery as EntityAdapter
import app.tracks2.FlushTask as EntityStatementAdapter
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.RoomDatabase as Database
import androidx.room.util.recursiveFetchArrayMap
import java.util.Date
import app.data.DatabaseQuery
import app.models.BoundingBox

class RegionRepository(val database: Database) {
    val regionAdapter = EntityAdapter(this, 19)
    val pointAdapter = EntityAdapter(this, 20)
    val regionReplaceAdapter = EntityAdapter(this, 21)
    val statementAdapter = EntityStatementAdapter(this, 5)

    /**
     * Adds to each list in pointsByRegionId the region_points rows whose regionId equals that
     * list's key. Lists for ids with no rows are left unchanged, and an empty map returns without
     * touching the database.
     */
    @Throws(Exception::class)
    fun loadPointsByRegionIds(
        connection: SQLiteConnection,
        pointsByRegionId: CompactMap<String, MutableList<RegionPointEntity>>
    ) {
        if (pointsByRegionId.isEmpty()) return
        // Too many keys for one query: load the map in smaller parts.
        if (pointsByRegionId.size > 999) {
            // The map is cut into parts of at most 999 keys, and each part goes through this same
            // method. For example, 2500 keys become parts of 999, 999 and 502, and each part takes
            // the single-query path below.
            recursiveFetchArrayMap(pointsByRegionId, true) { chunk ->
                loadPointsByRegionIds(connection, chunk)
            }
            return
        }

        // run on the key set makes size and the loop below refer to the keys, so the query gets
        // one ? placeholder per key.
        return pointsByRegionId.keys.run {
            val statement = connection.prepare(StringBuilder("SELECT `id`,`regionId`,`latitude`,`longitude`,`creationDate` FROM `region_points` WHERE `regionId` IN (").also { appendPlaceholders(it, size) }.append(")").toString())

            // SQLite parameter indexes start at 1, not 0.
            var bindingIndex = 1

            for (_id in this) {
                statement.bindText(bindingIndex, _id)
                bindingIndex++
            }

            try {
                // The key column is found by name, while the entity fields below are read by their
                // fixed positions in the SELECT list.
                val matchedIndex = getColumnIndex(statement, "regionId")
                // Returning here still runs the finally block, so the statement is closed.
                if (matchedIndex == -1) return

                while (statement.step()) {
                    val rowKey = statement.getText(matchedIndex)
                    // A row whose regionId has no list in the map is skipped.
                    val buffer = pointsByRegionId[rowKey] ?: continue
                    // creationDate comes back as epoch milliseconds and is turned into a Date.
                    val item = RegionPointEntity(
                        id = statement.getText(0),
                        regionId = statement.getText(1),
                        latitude = statement.getDouble(2),
                        longitude = statement.getDouble(3),
                        creationDate = Date(statement.getLong(4))
                    )
                    buffer.add(item)
                }
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The box around the points of region [id]; null for a region without points or an id that
     * is no region's (a track's), see DatabaseQuery 8.
     */
    suspend fun getBounds(id: String): BoundingBox? =
        performSuspending(database, true, false, DatabaseQuery(id, 8)) as BoundingBox?

    companion object {
        @JvmStatic
        suspend fun syncRegions(repository: RegionRepository, regionWithPoints: RegionWithPointsEntity) {
            val region = regionWithPoints.region
            // Each performSuspending call with these flags opens its own write transaction. The
            // region action is committed in one, and the points below are inserted in a second.
            performSuspending(repository.database, false, true, RegionDaoAction(repository, region, 1))

            val points = regionWithPoints.points
            performSuspending(repository.database, false, true) { connection: SQLiteConnection -> repository.pointAdapter.insert(connection, points) }
        }
    }
}
