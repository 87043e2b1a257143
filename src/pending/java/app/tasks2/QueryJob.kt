/*
 * Fetches through DataRepository from one Cache for variant 0, otherwise from a CacheStore in
 * immediate mode.
 */
package app.tasks2

import android.database.SQLException

class QueryJob(private val owner: DataRepository, private val data: Any, private val variant: Int) {
    suspend fun run(): Any? {
        if (variant == 0) {
            return owner.fetch(data as Cache)
        }
        val cacheGroup = data as CacheStore
        // A busy store or an SQLException yields an empty set instead of fetched data.
        if (cacheGroup.isBusy()) return emptySet<Any>()
        return try {
            cacheGroup.execute(DispatchMode.IMMEDIATE) { cache -> owner.fetch(cache) }
        } catch (e: SQLException) {
            emptySet<Any>()
        }
    }
}
