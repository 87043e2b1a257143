/*
 * Supplies CacheEntry values to composables: one prebuilt entry serves the default spec and state,
 * and any other pair is remembered per call site.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ComposeCache {

    val defaultEntry = CacheEntry(
        SetUtils.standard,
        p1.d_2.m
    )

    /**
     * A non-default entry is rebuilt only when set or state changes between recompositions.
     */
    @Composable
    fun rememberEntry(set: LayoutSpec, state: p1.g_2): CacheEntry =
        when {
            (set == SetUtils.standard) && (state == p1.d_2.m) -> defaultEntry
            else -> remember(
                set, state
            ) { CacheEntry(set, state) }
        }

}
