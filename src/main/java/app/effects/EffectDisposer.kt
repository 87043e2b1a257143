package app.effects

import androidx.compose.runtime.DisposableEffectResult

/**
 * The dispose result that DispatchLambda's kinds 1 and 2 give back from a DisposableEffect over [target], with
 * code 3 or 5. Nothing in the tree shows what their disposal releases, so dispose() releases nothing (as
 * DisposeDispatcher does).
 */
class EffectDisposer(val target: Any?, val code: Int) : DisposableEffectResult {
    override fun dispose() {}
}
