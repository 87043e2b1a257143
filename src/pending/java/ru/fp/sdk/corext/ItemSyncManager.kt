/*
 * Keeps pending TrackedItem lists and merges, filters and publishes them under one Mutex.
 * fetchHolders seeds itemsFlow from the repository and submits a collect job over a derived entry
 * flow, plus two SyncJobs, to the launcher. refreshItems merges incoming lists into itemsFlow and
 * bumps counter. filterLatest drains itemsFlow and passes the result to publishItems, which drops
 * repeated values per key and launches a PublishJob on the notifier's scope. Both refreshItems and
 * filterLatest hold dispatcher, so a drain never interleaves with a merge.
 */
package ru.fp.sdk.corext

import flows.BoundFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tasks.CollectJob

class ItemSyncManager(
    val launcher: CoroutineScopeHolder,
    val repository: PhoneNumberState,
    configFlow: Lazy<Notifier>,
    sourceFlow: Lazy<SettingsHolder>
) : RoleGateway {

    val dispatcher = Mutex()
    val sourceFlow: Lazy<SettingsHolder> = sourceFlow
    val configFlow: Lazy<Notifier> = configFlow
    // Incremented after every merge into itemsFlow
    val counter: MutableStateFlow<Int> = MutableStateFlow(0)
    val statusFlow: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
    val itemsFlow: MutableStateFlow<List<TrackedItem>> = MutableStateFlow(emptyList())

    override suspend fun fetchHolders() {
        // Overwrites any pending items with the repository's current list before the submitted
        // jobs start feeding it.
        itemsFlow.value = repository.items.value

        val entryFlow = sourceFlow.value.entryFlow
        val derived = dj.c1_2.n(DerivedFlow(entryFlow, 5))
        val bound = BoundFlow(11, derived, this)
        val collectJob = CollectJob(bound, this, null, 13)
        launcher.submit(collectJob)
        launcher.submit(SyncJob(this, null, 0))
        launcher.submit(SyncJob(this, null, 1))
    }

    override suspend fun requestRole() = Unit

    suspend fun filterLatest(active: Boolean) = dispatcher.withLock {
        // Takes the pending items and clears them
        val snapshot = itemsFlow.getAndUpdate { emptyList() }
        val filteredItems = if (active && snapshot.isNotEmpty()) {
            // Items that are not TIMESTAMPED count as 0, so only TIMESTAMPED items set the
            // maximum. For example, with TIMESTAMPED items at 100 and 250, only the one at 250
            // stays, and every other key passes the filter. Ties at the maximum all stay.
            val latestUpdate = snapshot.maxOf {
                if (it.key == ItemKeys.TIMESTAMPED) it.updatedAt() else 0L
            }
            snapshot.filter {
                it.key != ItemKeys.TIMESTAMPED || it.updatedAt() == latestUpdate
            }
        } else {
            snapshot
        }
        publishItems(filteredItems)
    }

    fun publishItems(items: List<TrackedItem>) {
        if (items.isEmpty()) return
        // Insertion order is kept, so the flattened output groups items by key in the order each
        // key was first seen.
        val mapTypes = LinkedHashMap<String, MutableList<TrackedItem>>()
        // Keeps one item per distinct value under each key
        loop@ for (item in items) {
            val lId = item.key
            if (!mapTypes.containsKey(lId)) {
                mapTypes[lId] = ArrayList()
            }
            val list = mapTypes.getValue(lId)
            for (anItem in list) {
                // Items are compared by a derived id: false for DisabledItem, the value for
                // ValueItem and null for EmptyItem. Two EmptyItems under one key therefore
                // collapse to the first, and a ValueItem holding false matches a DisabledItem.
                val localId: Any? = when (anItem) {
                    is DisabledItem -> false
                    is ValueItem -> anItem.value
                    is EmptyItem -> null
                }
                val id: Any? = when (item) {
                    is DisabledItem -> false
                    is ValueItem -> item.value
                    is EmptyItem -> null
                }
                if (localId == id) continue@loop
            }
            list.add(item)
        }
        val flattened = mapTypes.values.flatten()
        val notifier = configFlow.value
        val snapshot = flattened.toList()
        WorkScheduler.launchWork(notifier.scope, block = PublishJob(snapshot, null, 13))
    }

    companion object {
        suspend fun refreshItems(
            manager: ItemSyncManager,
            items: ArrayList<TrackedItem>,
            newItems: ArrayList<TrackedItem>
        ) {
            manager.dispatcher.withLock {
                // distinctBy keeps the first occurrence per uniqueId, and newItems comes first, so
                // incoming entries win over older pending ones with the same id.
                manager.itemsFlow.update { current ->
                    (newItems + (items + current)).distinctBy { it.uniqueId() }
                }
                manager.counter.update { it + 1 }
            }
        }

        // Copies the current set and appends mapped entries, keeping at most 500 in total
        fun <T> appendInBatches(
            flow: MutableStateFlow<Set<String>>,
            list: ArrayList<T>,
            transform: (T) -> String
        ) {
            // With 498 strings already held and five new entries, only two are added; once current
            // reaches 500, nothing from list is added. Duplicate strings still advance the count.
            flow.update { current ->
                val set = LinkedHashSet<String>()
                var counter = 0
                for (value in current) {
                    set.add(value)
                    if (++counter >= 500) return@update set
                }
                for (index in 0 until list.size) {
                    set.add(transform(list[index]))
                    if (++counter >= 500) break
                }
                set
            }
        }
    }
}
