package app.callbacks2

import kotlin.jvm.internal.Lambda
import app.cache.CacheOwner

// Lambda that removes the entry for key from the cache store when enabled.
class CacheReleaseAction(
    val enabled: Boolean,
    val cacheHolder: CacheOwner,
    val key: String
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // When disabled this does nothing.
        if (enabled) {
            val store = cacheHolder.store
            // The removal is done under the store's lock so it does not race other users of
            // entries.
            synchronized(store.lock) {
                store.entries.remove(key)
            }
        }
        return Unit
    }
}
