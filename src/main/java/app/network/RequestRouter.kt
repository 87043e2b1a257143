package app.network

import app.models.SchemeBase
import androidx.room.util.performSuspending
import app.points2.SchemeStore
import app.data.DatabaseQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class RequestRouter(val config: SchemeStore) {
    /**
     * These are read once, when the router is built.
     */
    val secondaryEndpoint = config.secondaryEndpoint
    val cache = config.cache
    val scope = config.scope
    val primaryEndpoint = config.primaryEndpoint

    /** The schemes shown on the map: the stored ones, then the user's own. */
    val objects: Flow<List<SchemeBase>> = combine(cache, scope) { stored, own -> stored + own }

    /**
     * The scheme [id], looked up as [requestWithFallback] does (stored schemes first, then the
     * user's own), again on every change of either table; null while neither holds it.
     */
    fun schemeFlow(id: String): Flow<SchemeBase?> = combine(primaryEndpoint, secondaryEndpoint) { stored, own ->
        stored.firstOrNull { it.id == id } ?: own.firstOrNull { it.id == id }
    }

    /**
     * Looks up [url] with [SchemeStore.getScheme] first; if that gives no [SchemeBase],
     * falls back to [SchemeStore.getUserScheme].
     *
     * @return The found scheme, or null if neither lookup gives one.
     */
    suspend fun requestWithFallback(url: String): SchemeBase? {
        // A result that is not a SchemeBase is treated like no result, so the user-scheme lookup
        // still runs.
        val result = config.getScheme(url) as? SchemeBase
        if (result != null) {
            return result
        }
        return config.getUserScheme(url) as? SchemeBase
    }

    // Runs a write transaction on the store's database for the given key.
    suspend fun executeTransaction(key: String) {
        performSuspending(config.localSource.database, false, true, DatabaseQuery(key, 13))
    }

    /** Records a downloaded update of the stored scheme [id]: its new file [version], no update pending. */
    suspend fun updateSchemeVersion(version: String, id: String) {
        performSuspending(config.localSource.database, false, true) { connection ->
            connection.prepare("UPDATE schemes SET fileVersion = ?, isUpdateAvailable = ? WHERE id = ?").use {
                it.bindText(1, version)
                it.bindLong(2, 0L)
                it.bindText(3, id)
                it.step()
            }
        }
    }
}
