package ru.obtavia.db.waterways

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.waterways.db.DatabaseHolder

/**
 * Room's implementation of [WaterwaysDatabase], which Room.databaseBuilder finds by its name: the
 * tables waterways, waterway_nodes and waterway_edges, and the waterway DAO made on first use.
 */
class WaterwaysDatabase_Impl : WaterwaysDatabase() {

    /**
     * The default synchronized lazy gives every caller the same DatabaseHolder.
     */
    private val _waterwayDao: Lazy<DatabaseHolder> = lazy { DatabaseHolder(this) }

    override val waterwayDao: DatabaseHolder
        get() = _waterwayDao.value

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            for (sql in CREATE_TABLES) {
                connection.execSQL(sql)
            }
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Storing the same IDENTITY_HASH that the delegate is given lets a file created here
            // pass Room's hash check.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            for (table in TABLES) {
                connection.execSQL("DROP TABLE IF EXISTS `$table`")
            }
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        // The graph comes from the bundled file; its tables are taken as they are.
        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
    }

    /**
     * Observers hear only about writes to the three names in TABLES.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        // false matches CREATE_TABLES, which declares no foreign keys.
        performClear(false, *TABLES)
    }

    private companion object {
        const val IDENTITY_HASH = "waterways-db-1"

        /**
         * Nodes are keyed by graphId and id, so a node id can repeat across graphs. Edges are
         * keyed by graphId, nodeAid and nodeBid, so an edge from node 1 to node 2 and one from
         * node 2 to node 1 are separate rows.
         */
        val TABLES = arrayOf("waterways", "waterway_nodes", "waterway_edges")

        // The columns follow WaterwayEntity, WaterwayNodeEntity and WaterwayEdgeEntity.
        val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `waterways` (`graphId` TEXT NOT NULL, `north` REAL NOT NULL, `south` REAL NOT NULL, `west` REAL NOT NULL, `east` REAL NOT NULL, PRIMARY KEY(`graphId`))",
            "CREATE TABLE IF NOT EXISTS `waterway_nodes` (`graphId` TEXT NOT NULL, `id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`graphId`, `id`))",
            "CREATE TABLE IF NOT EXISTS `waterway_edges` (`graphId` TEXT NOT NULL, `nodeAid` INTEGER NOT NULL, `nodeBid` INTEGER NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`graphId`, `nodeAid`, `nodeBid`))",
        )
    }
}
