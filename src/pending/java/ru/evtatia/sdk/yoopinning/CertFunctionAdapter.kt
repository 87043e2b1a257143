/*
 * One function object whose behaviour is chosen by type. It casts receiver and arg to the kinds
 * that type needs, and a mismatch throws ClassCastException when invoked. It decrypts through the
 * repository, notifies the observers of a registry, or returns arg sorted by a ListComparator
 * built from a number set for each type.
 */
package ru.evtatia.sdk.yoopinning

import comparators.ListComparator
import kotlin.concurrent.withLock
import observers.ObserverRegistry
import sorting.ListSorter

class CertFunctionAdapter(
    private val receiver: Any?,
    private val type: Type
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (type) {
        Type.DECRYPT_HASH -> (receiver as CertRepositoryImpl).decryptCerts(arg as String)
        Type.NOTIFY_OBSERVERS -> {
            val ids = arg as Set<Int>
            val registry = receiver as ObserverRegistry
            // Entries are copied under the registry lock, so the observers are called without
            // holding it.
            val entries = registry.lock.withLock { registry.entries.values.toList() }
            for (entry in entries) {
                val entryIds = entry.ids
                // Names of the entry whose ids are among the changed ones
                val matched: Set<String> = when (entryIds.size) {
                    0 -> emptySet()
                    1 -> if (ids.contains(entryIds[0])) entry.singleNameSet else emptySet()
                    else -> buildSet {
                        entryIds.forEachIndexed { index, id ->
                            if (ids.contains(id)) {
                                add(entry.names[index])
                            }
                        }
                    }
                }
                // Entries with no changed id are skipped.
                if (matched.isNotEmpty()) {
                    entry.observer.onChanged(matched)
                }
            }
            // The result is Unit.
            Unit
        }
        Type.RACING_REQUESTS -> {
            // The receiver is only cast and not used for the sort.
            receiver as ListSorter
            (arg as List<Any?>).sortedWith(ListComparator(17))
        }
        Type.WEBSOCKETS_CONNECTION -> {
            receiver as ListSorter
            (arg as List<Any?>).sortedWith(ListComparator(18))
        }
        Type.REST_REQUESTS -> {
            receiver as ListSorter
            (arg as List<Any?>).sortedWith(ListComparator(19))
        }
        Type.ALL_REQUESTS -> {
            receiver as ListSorter
            (arg as List<Any?>).sortedWith(ListComparator(16))
        }
    }

    enum class Type {
        DECRYPT_HASH,
        NOTIFY_OBSERVERS,
        WEBSOCKETS_CONNECTION,
        REST_REQUESTS,
        RACING_REQUESTS,
        ALL_REQUESTS
    }
}
