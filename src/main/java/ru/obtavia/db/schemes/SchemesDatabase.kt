/*
 * Declares a Room database over three scheme entity tables and exposes two DAOs as abstract
 * properties that Room implements.
 */
package ru.obtavia.db.schemes

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.schemes.SchemeDaoHolder as SchemeDao
import app.db.schemes.MessageDrainer as UserSchemeDao
import app.entities.StoreSchemeEntity as SchemeEntity
import app.entities.UserSchemeEntity
import app.entities.RemoteSchemeEntity

/**
 * Only the 3 to 4 and 4 to 5 steps are generated, so a file older than version 3 needs some other
 * migration path.
 */
@Database(
    version = 5,
    exportSchema = true,
    entities = [
        SchemeEntity::class,
        UserSchemeEntity::class,
        RemoteSchemeEntity::class,
    ],
    autoMigrations = [
        AutoMigration(3, 4),
        AutoMigration(4, 5),
    ],
)
abstract class SchemesDatabase : RoomDatabase() {
    abstract val schemeDao: SchemeDao
    abstract val userSchemeDao: UserSchemeDao
}
