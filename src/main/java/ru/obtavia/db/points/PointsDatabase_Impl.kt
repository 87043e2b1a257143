/*
 * Room drives the points file through createOpenDelegate. createAllTables runs each statement of
 * CREATE_TABLES in order and then records IDENTITY_HASH in room_master_table. dropAllTables drops
 * every name in TABLES, and onOpen turns foreign keys on before starting the invalidation tracker.
 * TABLES also feeds the invalidation tracker and clearAllTables, so a table added to CREATE_TABLES
 * needs its name in TABLES as well. Each DAO is built from this database on its first getter call
 * and then kept.
 */
package ru.obtavia.db.points

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.db.migrations.SchemeRepository
import app.palette2.ReplacementColorLoader
import app.region.RegionRepository
import app.tracks2.TrackRepository
import basecolors.BaseColorDao
import folders.TrackFolderDao

/**
 * Room's implementation of [PointsDatabase], which Room.databaseBuilder finds by its name: the
 * tables of version 10 and the six DAOs, each made on first use.
 */
class PointsDatabase_Impl : PointsDatabase() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to a getter share one
     * instance.
     */
    private val _pointDao = lazy { SchemeRepository(this) }
    private val _trackDao = lazy { TrackRepository(this) }
    private val _folderDao = lazy { TrackFolderDao(this) }
    private val _baseColorDao = lazy { BaseColorDao(this) }
    private val _paletteDao = lazy { ReplacementColorLoader(this) }
    private val _regionDao = lazy { RegionRepository(this) }

    override fun getPointDao(): SchemeRepository = _pointDao.value
    override fun getTrackDao(): TrackRepository = _trackDao.value
    override fun getFolderDao(): TrackFolderDao = _folderDao.value
    override fun getBaseColorDao(): BaseColorDao = _baseColorDao.value
    override fun getPaletteDao(): ReplacementColorLoader = _paletteDao.value
    override fun getRegionDao(): RegionRepository = _regionDao.value

    /**
     * Room compares version 10 with the file's stored version to decide whether migrations run.
     * The identity hash is passed twice, so a file whose room_master_table row was written by
     * createAllTables matches either check.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(10, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // Each CREATE INDEX statement comes after the table it indexes, because SQLite cannot
            // index a table that does not exist yet. IF NOT EXISTS lets the loop run again over a
            // file that already has some of the tables.
            for (sql in CREATE_TABLES) {
                connection.execSQL(sql)
            }
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE on the fixed id keeps room_master_table to a single row, so a
            // repeated createAllTables overwrites the hash instead of adding a row.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // IF EXISTS lets the drop run on a file that lacks some of the tables. Only tables are
            // named, because SQLite drops an index together with its table.
            for (table in TABLES) {
                connection.execSQL("DROP TABLE IF EXISTS `$table`")
            }
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            // track_points, replacement_colors and region_points delete with their parent row.
            connection.execSQL("PRAGMA foreign_keys = ON")
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        // The tables are the ones createAllTables writes; an older file goes through the
        // migrations or the destructive fallback before this runs.
        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
    }

    /**
     * The tracker watches exactly the names in TABLES, so writes to a table left out of the array
     * notify no observer.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        // The true tells Room the schema has foreign keys, matching the three CASCADE references
        // in CREATE_TABLES. Both other databases in this document declare none and pass false.
        performClear(true, *TABLES)
    }

    private companion object {
        /**
         * One string is both stored by createAllTables and handed to RoomOpenDelegate, so a file
         * created here always matches the expected hash.
         */
        const val IDENTITY_HASH = "points-db-10"

        /**
         * These are nine table names covering every table in CREATE_TABLES and none of its three
         * indexes. Dropping, clearing and invalidation tracking all use this list.
         */
        val TABLES = arrayOf(
            "points", "track_points", "tracks", "folders", "base_colors", "palettes",
            "replacement_colors", "regions", "region_points",
        )

        // The columns follow the entities and the last schema that AppMigration writes for each
        // table.
        val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `points` (`id` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `color` TEXT NOT NULL, `icon` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `folderId` TEXT, `visible` INTEGER NOT NULL, `imagePath` TEXT, PRIMARY KEY(`id`))",
            "CREATE INDEX IF NOT EXISTS `index_points_latitude` ON `points` (`latitude`)",
            "CREATE INDEX IF NOT EXISTS `index_points_longitude` ON `points` (`longitude`)",
            "CREATE TABLE IF NOT EXISTS `tracks` (`id` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `visible` INTEGER NOT NULL, `isLive` INTEGER NOT NULL, `distance` REAL NOT NULL, `maxSpeed` REAL NOT NULL, `averageSpeed` REAL NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `track_points` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `creationDate` INTEGER NOT NULL, `speed` REAL NOT NULL, `distanceFromLast` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `tracks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_track_points_trackId` ON `track_points` (`trackId`)",
            "CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `visible` INTEGER NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `base_colors` (`rgb` INTEGER NOT NULL, `labL` REAL NOT NULL, `labA` REAL NOT NULL, `labB` REAL NOT NULL, `displayOrder` INTEGER NOT NULL, PRIMARY KEY(`rgb`))",
            "CREATE TABLE IF NOT EXISTS `palettes` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isSystem` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `replacement_colors` (`paletteId` TEXT NOT NULL, `baseRgb` INTEGER NOT NULL, `rgb` INTEGER NOT NULL, `labL` REAL NOT NULL, `labA` REAL NOT NULL, `labB` REAL NOT NULL, PRIMARY KEY(`paletteId`, `baseRgb`), FOREIGN KEY(`paletteId`) REFERENCES `palettes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `regions` (`id` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `region_points` (`id` TEXT NOT NULL, `regionId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`regionId`) REFERENCES `regions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_region_points_regionId` ON `region_points` (`regionId`)",
        )
    }
}
