/*
 * Sorts many kinds of values with a single comparator whose behaviour is fixed by the integer kind
 * passed at construction, one of the companion constants. Each branch casts both arguments to its
 * own type, so a collection must hold only that type; a wrong type or a null fails the cast and
 * throws. Descending branches swap the arguments rather than negating a result. Both view branches
 * read bounds from ViewGeometry.cache, which must hold a Rect for every compared view before
 * sorting.
 */
package app.sort

import android.graphics.Rect
import android.view.View
import app.callbacks2.ViewGeometry
import app.config.Config2
import app.dispatch2.KeyHolder
import app.entries.TextEntry
import app.layout.LayoutItem
import app.pairs.Pair
import app.scroll.NamedItem
import app.ui2.SortItem
import java.io.File
import java.util.Comparator

/**
 * Compares items in the way selected by [kind].
 */
class KeyedComparator(val kind: Int): Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            SORT_KEYED_BOUNDS -> {
                // Orders by span width (second minus first): (2,5) against (0,4) gives 3 - 4 = -1,
                // so the narrower-looking first range actually sorts earlier.
                val firstBounds = first as Pair<Int, Int>
                val secondBounds = second as Pair<Int, Int>
                (firstBounds.second - firstBounds.first) - (secondBounds.second - secondBounds.first)
            }
            SORT_KEYED_ITEM -> compareValuesBy(first as SortItem, second as SortItem) { it.key }
            // Descending order
            SORT_KEYED_NAME -> compareValuesBy(second as NamedItem, first as NamedItem) { it.name }
            SORT_KEYED_NAME_KEY -> compareValuesBy(first as KeyHolder, second as KeyHolder) { it.key }
            SORT_KEYED_PATTERN -> {
                // Lengths decide first, so any shorter array precedes a longer one whatever its
                // bytes.
                val firstPattern = first as ByteArray
                val secondPattern = second as ByteArray
                if (firstPattern.size != secondPattern.size) firstPattern.size - secondPattern.size
                else {
                    for (i in firstPattern.indices) {
                        if (firstPattern[i] != secondPattern[i]) {
                            // Bytes are signed, so 0x80 (-128) sorts before 0x01; the return
                            // leaves compare directly with, e.g., 5 - 3 = 2.
                            return firstPattern[i] - secondPattern[i]
                        }
                    }
                    0
                }
            }
            SORT_KEYED_VEC -> {
                val firstV = first as LayoutItem
                val secondV = second as LayoutItem
                // Weight decides first; only equal weights fall back to sortKey, where
                // compareValues puts a null key before any non-null one.
                val w1 = firstV.layout.params.weight
                val w2 = secondV.layout.params.weight
                if (w1 == w2) compareValues(firstV.sortKey(), secondV.sortKey())
                else w1.compareTo(w2)
            }
            // Most recently modified first
            SORT_RECENT -> compareValuesBy(second as File, first as File) { it.lastModified() }
            SORT_RIFF_CREATOR -> (first as TextEntry).text.compareTo((second as TextEntry).text)
            SORT_HIERARCHY -> {
                val firstView = first as View
                val secondView = second as View
                when {
                    firstView === secondView -> 0
                    else -> {
                        // A view with no cached Rect makes this cast throw, aborting the sort.
                        val bounds0 = ViewGeometry.cache.get(firstView) as Rect
                        val bounds1 = ViewGeometry.cache.get(secondView) as Rect
                        // Equal tops fall back to bottoms: tops 10 and 10, bottoms 30 and 20 give
                        // 10, so the second view sorts first.
                        return if (bounds0.top != bounds1.top) {
                            bounds0.top - bounds1.top
                        } else bounds0.bottom - bounds1.bottom
                    }
                }
            }
            SORT_HORIZON -> {
                val firstView = first as View
                val secondView = second as View
                when {
                    firstView === secondView -> 0
                    else -> {
                        val bounds0 = ViewGeometry.cache.get(firstView) as Rect
                        val bounds1 = ViewGeometry.cache.get(secondView) as Rect
                        if (bounds0.left != bounds1.left) {
                            // The scale multiplies either difference, so a negative scale reverses
                            // left-to-right order and zero makes all distinct views compare equal.
                            ViewGeometry.horizontalScale * (bounds0.left - bounds1.left)
                        } else (bounds0.right - bounds1.right) * ViewGeometry.horizontalScale
                    }
                }
            }
            // Longest first
            SORT_LENGTH -> (second as String).length - (first as String).length
            // Descending by name, case-sensitive, since the arguments are swapped.
            SORT_NAME -> (second as File).name.compareTo((first as File).name)
            SORT_PREFIX -> {
                (first as File).name.substring(0, Config2.prefixLength).compareTo(
                    (second as File).name.substring(0, Config2.prefixLength))
            }
            // Case-sensitive, while every kind outside the constants falls to the case-insensitive
            // branch below.
            SORT_UNKEYED -> (first as String).compareTo(second as String)
            else -> (first as String).compareTo(second as String, ignoreCase = true)
        }
    }

    /**
     * Values for kind, running 0 to 13.
     */
    companion object {
        const val SORT_KEYED_BOUNDS = 0
        const val SORT_KEYED_ITEM = 1
        const val SORT_KEYED_NAME = 2
        const val SORT_KEYED_NAME_KEY = 3
        const val SORT_KEYED_PATTERN = 4
        const val SORT_KEYED_VEC = 5
        const val SORT_RECENT = 6
        const val SORT_RIFF_CREATOR = 7
        const val SORT_HIERARCHY = 8
        const val SORT_HORIZON = 9
        const val SORT_LENGTH = 10
        const val SORT_NAME = 11
        const val SORT_PREFIX = 12
        const val SORT_UNKEYED = 13
    }

}
