package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] on this composer with the [changed] flags and returns its result. ComposeHelpers' composables
 * take their composer as a plain parameter (their compiled form), so they call the library's composables
 * through this, as a compiled composable function hands its own composer on.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.composeWith(changed: Int, content: @Composable () -> T): T =
	(content as Any as (Composer, Int) -> T)(this, changed)
