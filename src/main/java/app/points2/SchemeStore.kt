package app.points2

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.data.DatabaseQuery
import app.db.schemes.SchemeDaoHolder
import app.entities.StoreSchemeEntity
import app.entities.UserSchemeEntity
import app.models.BoundingBox
import app.models.StoreScheme
import app.models.UserScheme
import app.scheme2.SchemeQueryDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The schemes on this device: bought ones (the schemes table) and the user's own files
 * (userSchemes), in [localSource]'s database.
 */
class SchemeStore(val localSource: SchemeDaoHolder) {
    /** Every stored scheme. */
    val primaryEndpoint: Flow<List<StoreScheme>> = storeSchemes(26)

    /** Every user scheme. */
    val secondaryEndpoint: Flow<List<UserScheme>> = userSchemes(21)

    /** The stored schemes shown on the map. */
    val cache: Flow<List<StoreScheme>> = storeSchemes(25)

    /** The user schemes shown on the map. */
    val scope: Flow<List<UserScheme>> = userSchemes(27)

    /** The stored scheme with this id, or null. */
    suspend fun getScheme(id: String): StoreScheme? =
        (performSuspending(localSource.database, true, false, DatabaseQuery(id, 12)) as StoreSchemeEntity?)?.let { toModel(it) }

    /** The user scheme with this id, or null. */
    suspend fun getUserScheme(id: String): UserScheme? =
        (performSuspending(localSource.database, true, false, DatabaseQuery(id, 11)) as UserSchemeEntity?)?.let { toModel(it) }

    /** The highest sort of all stored and user schemes (0 with none). */
    suspend fun getMaxSchemeCount(): Int {
        val schemes = performSuspending(localSource.database, true, false, SchemeQueryDispatcher(23)) as Int
        val userSchemes = performSuspending(localSource.database, true, false, SchemeQueryDispatcher(24)) as Int
        return maxOf(schemes, userSchemes)
    }

    /** Stores a downloaded scheme after all others in the sort order, replacing one with the same id. */
    suspend fun saveScheme(scheme: StoreScheme) {
        val holder = localSource
        val sort = getMaxSchemeCount() + 1
        performSuspending(holder.database, false, true) { holder.primaryQuery.insert(it, toEntity(scheme, sort)) }
    }

    private fun storeSchemes(query: Int) =
        createFlow(localSource.database, false, arrayOf("schemes"), SchemeQueryDispatcher(query))
            .map { rows -> (rows as List<*>).map { toModel(it as StoreSchemeEntity) } }

    private fun userSchemes(query: Int) =
        createFlow(localSource.database, false, arrayOf("userSchemes"), SchemeQueryDispatcher(query))
            .map { rows -> (rows as List<*>).map { toModel(it as UserSchemeEntity) } }

    companion object {
        @JvmStatic
        fun toModel(entity: StoreSchemeEntity) = StoreScheme(
            id = entity.id, title = entity.title, image = entity.image, water = entity.water, display = entity.display,
            pathToFile = entity.pathToFile, fileVersion = entity.fileVersion, sort = entity.sort,
            transparency = entity.transparency, bounds = BoundingBox(entity.north, entity.south, entity.west, entity.east),
            isUpdateAvailable = entity.isUpdateAvailable,
        )

        @JvmStatic
        fun toEntity(scheme: StoreScheme, sort: Int) = StoreSchemeEntity(
            scheme.id, scheme.title, scheme.image, scheme.water, scheme.display, scheme.pathToFile, scheme.fileVersion,
            scheme.bounds.north, scheme.bounds.south, scheme.bounds.west, scheme.bounds.east, sort,
            scheme.transparency, scheme.isUpdateAvailable,
        )

        @JvmStatic
        fun toModel(entity: UserSchemeEntity) = UserScheme(
            entity.id.toString(), entity.title, entity.display, entity.pathToFile, entity.sort, entity.transparency,
            BoundingBox(entity.north, entity.south, entity.west, entity.east),
        )
    }
}
