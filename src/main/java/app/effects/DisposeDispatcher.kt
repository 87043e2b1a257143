package app.effects

import androidx.compose.runtime.DisposableEffectResult
import app.runtime.ValueState

/**
 * The dispose result that CallbackDispatcher's kind 21 gives back from a DisposableEffect, by kind.
 * Nothing in the tree creates kind 21 or shows what its disposal releases, so dispose() releases nothing.
 */
class DisposeDispatcher(val kind: Int, val state: ValueState, val subject: EffectSubject) : DisposableEffectResult {
    override fun dispose() {}
}
