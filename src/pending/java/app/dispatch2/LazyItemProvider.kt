/*
 * Maps a global item index to the interval that holds it and to the index inside that interval,
 * then renders the item, reads its content or resolves its slot from there. Slot lookup reads
 * slotTable first and falls back to the interval. Two providers are equal when their intervals are
 * equal.
 */
package app.dispatch2

import androidx.appcompat.widget.c0_2
import androidx.compose.runtime.Composable
import app.scroll.DefaultListSlot
import app.scroll.PinnedItem

class LazyItemProvider(
    val state: DataConverter,
    val intervals: ServiceStateListener,
    val contentFactory: PointsRepository,
    val slotTable: c0_2,
) {
    @Composable
    fun Content(index: Int, key: Any) {
        // The interval lookup happens inside the PinnedItem lambda, so it runs only when that
        // content is composed.
        PinnedItem(key, index, state.pinnedItems) {
            val interval = intervals.intervalList.get(index)
            // With an interval starting at 10, global index 13 gives local index 3 for item.
            interval.value.item(contentFactory, index - interval.startIndex)
        }
    }

    val Int.itemContent: Any?
        get() {
            val interval = intervals.intervalList.get(this)
            val localIndex = this - interval.startIndex
            // This uses the same global-to-local conversion as Content, but it invokes the
            // interval's content function and skips item.
            return (interval.value.content as (Int) -> Any?).invoke(localIndex)
        }

    val itemCount: Int
        get() = intervals.intervalList.size

    val Int.slot: Any?
        get() {
            val slots = slotTable.d as Array<*>
            // An index below slotTable.b or past the end of the array gives null here, so it falls
            // through to the interval lookup.
            val localIndex = this - slotTable.b
            return (if (localIndex >= 0 && localIndex < slots.size) slots[localIndex] else null)
                ?: run {
            val interval = intervals.intervalList.get(this)
            val intervalIndex = this - interval.startIndex
            val content = interval.value
            // Falls back to a default slot when the interval has no slot function or it yields null
            ((content.slot as ((Int) -> Any?)?)?.invoke(intervalIndex) ?: DefaultListSlot(this))
                }
        }

    /**
     * Equality and hashCode depend only on intervals, so providers that differ in state,
     * contentFactory or slotTable still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false

        return intervals == other.intervals
    }

    override fun hashCode(): Int {
        return intervals.hashCode()
    }
}
