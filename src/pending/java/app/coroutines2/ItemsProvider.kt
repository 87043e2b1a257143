/*
 * Reads the wrapped state on each call. Kind 0 keeps only back stack entries whose destination
 * uses the navigator named composable; the other kinds return the state's packed value in a new
 * PackedValue.
 */
package app.coroutines2

import app.ui2.State
import c6.NavBackStackEntry
import v1.PackedValue

/**
 * Zero-argument lambdas reading [state]; [kind] selects the body.
 */
class ItemsProvider(state: State, kind: Int) : () -> Any? {
    @JvmField val kind: Int = kind
    @JvmField val state: State = state

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (state.value as List<*>).filter {
                    (it as NavBackStackEntry).destination.navigatorName == "composable"
                }
            }
            1 -> {
                val packed = (state.value as PackedValue).packedValue
                return PackedValue(packed)
            }
            else -> {
                val packed = (state.value as PackedValue).packedValue
                return PackedValue(packed)
            }
        }
    }
}
