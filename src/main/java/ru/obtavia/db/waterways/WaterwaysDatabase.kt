/*
 * Declares a version 1 Room database with waterway, node and edge tables and one DAO, and no
 * migrations exist since nothing precedes version 1.
 */
package ru.obtavia.db.waterways

import androidx.room.Database
import androidx.room.RoomDatabase
import app.waterways.db.DatabaseHolder as NodesDao

@Database(
    version = 1,
    exportSchema = true,
    entities = [
        app.waterways.db.WaterwayEntity::class,
        app.waterways.db.WaterwayNodeEntity::class,
        app.waterways.db.WaterwayEdgeEntity::class,
    ]
)
abstract class WaterwaysDatabase : RoomDatabase() {
    abstract val waterwayDao: NodesDao
}
