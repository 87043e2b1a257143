/*
 * Implements several single-argument callbacks in one class, with caseId choosing which one runs.
 * It can ignore a Configuration, answer true for a FocusTarget, answer false for an InputEvent,
 * read the Context's resources through a composition-local accessor, or pass the value to
 * PlatformHelpers.mapValue. The companion holds one shared instance per case, so callers reuse
 * them instead of allocating new ones.
 */
package app.callbacks2

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda
import app.events.InputEvent
import app.focus.FocusTarget
import app.ui2.ComposeRuntime
import app.ui5.CompositionLocalAccessor

// One-argument lambda with constant results, resource lookup or value mapping, selected by caseId.
class ConfigLambda(arity: Int, val caseId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val CONFIG_CHANGE: ConfigLambda = ConfigLambda(1, 0)

        @JvmField
        val TRUE_RESULT: ConfigLambda = ConfigLambda(1, 1)

        @JvmField
        val FALSE_RESULT: ConfigLambda = ConfigLambda(1, 2)

        @JvmField
        val CONTEXT_RESOURCES: ConfigLambda = ConfigLambda(1, 3)

        @JvmField
        val FALLBACK: ConfigLambda = ConfigLambda(1, 4)
    }

    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // Each cast checks the argument type, so a value of another type throws
                // ClassCastException instead of returning a result.
                value as Configuration
                return Unit
            }
            1 -> {
                value as FocusTarget
                return true
            }
            2 -> {
                value as InputEvent
                return false
            }
            3 -> {
                val accessor = value as CompositionLocalAccessor
                val local = AndroidCompositionLocals_androidKt.a
                ComposeRuntime.currentValue(accessor, local)
                return (ComposeRuntime.currentValue(accessor, AndroidCompositionLocals_androidKt.b) as Context).resources
            }
            else -> {
                // Any caseId outside 0 to 3 takes this branch.
                return PlatformHelpers.mapValue(value)
            }
        }
    }
}
