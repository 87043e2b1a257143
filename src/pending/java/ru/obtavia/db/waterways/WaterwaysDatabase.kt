package ru.obtavia.db.waterways

import androidx.room.Database
import androidx.room.RoomDatabase
import waterways.NodesDao

/**
 * Version 1 with no migrations; changing an entity needs a version bump.
 */
@Database(
    version = 1,
    exportSchema = true,
    entities = [
        NodesDao.WaterwayEntity::class,
        NodesDao.NodeEntity::class,
        NodesDao.EdgeEntity::class,
    ]
)
abstract class WaterwaysDatabase : RoomDatabase() {
    abstract val waterwayDao: NodesDao
}
