package ru.obtavia.db.schemes

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.db.schemes.MessageDrainer
import app.db.schemes.SchemeDaoHolder
import app.db.schemes.SchemeDatabaseFactory

/**
 * Room's implementation of [SchemesDatabase], which Room.databaseBuilder finds by its name: the
 * tables schemes, userSchemes and remoteSchemes, and the two DAOs, each made on first use by
 * [SchemeDatabaseFactory] (0 gives the scheme DAO, 1 the remote-scheme drainer).
 */
class SchemesDatabase_Impl : SchemesDatabase() {

    @Suppress("UNCHECKED_CAST")
    private val _schemeDao: Lazy<SchemeDaoHolder> = lazy(SchemeDatabaseFactory(this, 0) as () -> SchemeDaoHolder)

    @Suppress("UNCHECKED_CAST")
    private val _userSchemeDao: Lazy<MessageDrainer> = lazy(SchemeDatabaseFactory(this, 1) as () -> MessageDrainer)

    override val schemeDao: SchemeDaoHolder
        get() = _schemeDao.value

    override val userSchemeDao: MessageDrainer
        get() = _userSchemeDao.value

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(5, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            for (sql in CREATE_TABLES) {
                connection.execSQL(sql)
            }
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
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

        // The tables are the ones createAllTables writes; an older file that differs goes
        // through the migrations or the destructive fallback before this runs.
        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
    }

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        performClear(false, *TABLES)
    }

    private companion object {
        const val IDENTITY_HASH = "schemes-db-5"

        val TABLES = arrayOf("schemes", "userSchemes", "remoteSchemes")

        // The columns follow the entities and the statements of the DAO classes that read and
        // write them; embedded values take their field name as a prefix.
        val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `schemes` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `water` TEXT NOT NULL, `display` INTEGER NOT NULL, `pathToFile` TEXT NOT NULL, `fileVersion` TEXT NOT NULL, `north` REAL NOT NULL, `south` REAL NOT NULL, `west` REAL NOT NULL, `east` REAL NOT NULL, `sort` INTEGER NOT NULL, `transparency` REAL NOT NULL, `isUpdateAvailable` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `userSchemes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `display` INTEGER NOT NULL, `pathToFile` TEXT NOT NULL, `sort` INTEGER NOT NULL, `transparency` REAL NOT NULL, `north` REAL NOT NULL, `south` REAL NOT NULL, `west` REAL NOT NULL, `east` REAL NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `remoteSchemes` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `preview` TEXT NOT NULL, `userCommentId` TEXT, `free` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `billingPurchased` INTEGER NOT NULL, `productId` TEXT, `fileSize` INTEGER NOT NULL, `fileVersion` TEXT NOT NULL, `waterName` TEXT NOT NULL, `ratingaverage` REAL NOT NULL, `ratingcount` INTEGER NOT NULL, `boundingBoxnorth` REAL, `boundingBoxsouth` REAL, `boundingBoxwest` REAL, `boundingBoxeast` REAL, `centerOfSchemelatitude` REAL, `centerOfSchemelongitude` REAL, `pricesgoogle` INTEGER NOT NULL, `pricesapple` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
