package basecolors

import androidx.room.RoomDatabase

/**
 * The DAO of the base_colors table of PointsDatabase; the base-colour queries run on [db].
 */
class BaseColorDao(val db: RoomDatabase)
