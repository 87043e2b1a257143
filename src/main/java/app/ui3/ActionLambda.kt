package app.ui3

import kotlin.jvm.internal.Lambda

/** No-argument lambda; kind 0 returns the action's result, the other kinds return `true`. */
public class ActionLambda(public val kind: Int, public val action: kotlin.Function0<kotlin.Any?>) :
        Lambda<kotlin.Any?>(0), kotlin.Function0<kotlin.Any?> {
    override fun invoke(): kotlin.Any? {
        // Kind 1 and every other non-zero kind behave alike: the action's result is dropped and
        // true is returned.
        when (kind) {
            0 -> {
                return action.invoke()
            }
            1 -> {
                action.invoke()
                return true
            }
            else -> {
                action.invoke()
                return true
            }
        }
    }
}
