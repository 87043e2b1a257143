package app.actions

import androidx.compose.runtime.MutableState

/**
 * The glue classes of this package cast their captured states to Compose's MutableState of any value
 * (`x as MutableValue`, then read and write `value`); this names that type once for them.
 */
typealias MutableValue = MutableState<Any?>
