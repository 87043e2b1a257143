/*
 * Declares a Room database over nine entity tables, and Room generates the subclass. Each abstract
 * getter yields a DAO whose type is the class named in the aliased imports.
 */
package ru.obtavia.db.points

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import basecolors.BaseColorDao
import folders.TrackFolderDao
import app.palette2.ReplacementColorLoader as PaletteDao
import app.db.migrations.SchemeRepository as PointDao
import app.region.RegionRepository as RegionDao
import app.tracks2.TrackRepository as TrackDao
import app.db.migrations.Point2 as PointDaoEntity
import app.tracks2.TrackPointEntity
import app.tracks2.TrackEntity as TrackRecord
import app.models.Folder as TrackFolderEntity
import app.palette2.BaseColorEntity
import app.palette2.PaletteEntity
import app.palette2.ReplacementColorEntity
import app.region.RegionEntity
import app.region.RegionPointEntity

/**
 * Room generates only the 4 to 5, 5 to 6 and 9 to 10 steps here, so upgrading from versions 6 to
 * 8, or from below 4, needs some other migration path given when the database is built. Auto
 * migrations compare exported schema files, so exportSchema must stay true and the older versions'
 * schema JSON must be kept.
 */
@Database(
    version = 10,
    exportSchema = true,
    entities = [
        PointDaoEntity::class,
        TrackPointEntity::class,
        TrackRecord::class,
        TrackFolderEntity::class,
        BaseColorEntity::class,
        PaletteEntity::class,
        ReplacementColorEntity::class,
        RegionEntity::class,
        RegionPointEntity::class,
    ],
    autoMigrations = [
        AutoMigration(4, 5),
        AutoMigration(5, 6),
        AutoMigration(9, 10),
    ],
)
abstract class PointsDatabase : RoomDatabase() {
    abstract fun getPointDao(): PointDao
    abstract fun getTrackDao(): TrackDao
    abstract fun getFolderDao(): TrackFolderDao
    abstract fun getBaseColorDao(): BaseColorDao
    abstract fun getPaletteDao(): PaletteDao
    abstract fun getRegionDao(): RegionDao
}
