package app.points2

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.region.RegionEntity
import app.region.RegionPointEntity
import app.region.RegionRepository
import app.region.RegionWithPointsEntity
import java.util.Date

/**
 * Every region with its points, read on the given connection (DispatchFunction's kind 12, the block
 * of [regionsWithPoints]'s flow). The regions are read twice: once for their ids, whose points are
 * then loaded in one pass, and once to build the rows.
 */
class RegionsWithPointsQuery(private val repository: RegionRepository) :
    (SQLiteConnection) -> List<RegionWithPointsEntity> {

    override fun invoke(connection: SQLiteConnection): List<RegionWithPointsEntity> =
        connection.prepare("SELECT * FROM regions").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            val creationDate = getColumnIndexOrThrow(statement, "creationDate")
            val name = getColumnIndexOrThrow(statement, "name")
            val color = getColumnIndexOrThrow(statement, "color")
            val pointsByRegionId = ArrayMap<String, MutableList<RegionPointEntity>>()
            while (statement.step()) {
                pointsByRegionId.getOrPut(statement.getText(id)) { ArrayList() }
            }
            statement.reset()
            repository.loadPointsByRegionIds(connection, pointsByRegionId)
            val rows = ArrayList<RegionWithPointsEntity>()
            while (statement.step()) {
                val region = RegionEntity(
                    statement.getText(id),
                    // creationDate is stored in milliseconds since the epoch.
                    Date(statement.getLong(creationDate)),
                    statement.getText(name),
                    statement.getText(color),
                )
                rows.add(RegionWithPointsEntity(region, pointsByRegionId.getValue(region.id)))
            }
            rows
        }
}
