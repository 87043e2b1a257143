/*
 * Single-argument lambda with two shared instances: Discard casts its argument to PlacementScope
 * and returns Unit, and Identity returns its argument cast to ImageState.
 */
package app.ui3

import kotlin.jvm.internal.Lambda
import layout.PlacementScope

/**
 * The arity only reaches Lambda. Kind alone picks the branch, and any kind but 0 behaves as
 * Identity.
 */
public class UnitLambda(arity: Int, public val kind: Int) :
        Lambda<kotlin.Any?>(arity), kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        when (kind) {
            0 -> {
                p1 as PlacementScope
                return kotlin.Unit
            }
            else -> {
                return p1 as ImageState
            }
        }
    }
    public companion object {
        public val Discard: UnitLambda = UnitLambda(1, 0)
        public val Identity: UnitLambda = UnitLambda(1, 1)
    }
}
