package ru.obtavia.db.points

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import basecolors.BaseColorDao
import folders.TrackFolderDao
import palettes.PaletteDao
import points.PointDao
import regions.RegionDao
import tracks.TrackDao

/**
 * Only 4→5, 5→6 and 9→10 are automatic; other upgrades need migrations given to the builder.
 * AutoMigration depends on the exported schema files.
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
/**
 * Room generates this class; each abstract val becomes a DAO accessor.
 */
abstract class PointsDatabase : RoomDatabase() {
    abstract val pointDao: PointDao
    abstract val trackDao: TrackDao
    abstract val folderDao: TrackFolderDao
    abstract val baseColorDao: BaseColorDao
    abstract val paletteDao: PaletteDao
    abstract val regionDao: RegionDao
}
