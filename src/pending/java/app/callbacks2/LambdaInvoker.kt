/*
 * Packages a composable body with two captured values so it can be called later as a two-argument
 * lambda taking a composer and changed flags. Case 0 provides view-level locals for a compose
 * view, case 1 provides owner locals, and case 2 forwards to a_2.b. The remaining case provides a
 * content color around a remembered ContentLambda. Cases 0 and 3 follow the skip protocol by
 * testing the low bits of the changed flags, while cases 1 and 2 always call through.
 */
package app.callbacks2

import androidx.compose.ui.viewinterop.a_2
import kotlin.jvm.internal.Lambda
import app.compose.LayoutHolder
import app.graphics.BrushColor
import app.modifiers.ModifierChain
import app.owners.OwnerView
import app.theme.ContentColorKey
import app.theme.ContentLambda
import app.ui2.ComposeContext
import app.ui2.ComposeContextImpl
import app.ui2.ComposeRuntime
import app.ui2.ResourceHolder
import app.ui5.ComposableLambdas
import app.ui5.StoredLambda

// Two-argument composable lambda whose behaviour is selected by caseId.
class LambdaInvoker : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val caseId: Int
    val first: Any?
    val second: Any?
    val block: Function<*>

    constructor(first: Any?, second: Any?, block: Function2<*, *, *>, caseId: Int) : super(2) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.block = block
    }

    /**
     * The extra Int argument is ignored; this overload only differs in accepting any Function as
     * block.
     */
    constructor(first: Any?, second: Any?, block: Function<*>, unused: Int, caseId: Int) : super(2) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.block = block
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (caseId) {
            0 -> {
                val composer = composerArg as ComposeContext
                val flags = (changed as Number).toInt()
                // Low two bits equal to 2 mean nothing changed, so the body may be skipped. For
                // example, flags 2 gives run false and force 0, while flags 3 gives run true and
                // force 1.
                val run = (flags and 3) != 2
                val force = flags and 1
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldRun(force, run)) {
                    LocalProviders.provideViewLocals(
                        first as PlatformComposeView,
                        second as ComposeViewModel,
                        block as Function2<*, *, *>,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipGroup()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposeContext
                (changed as Number).toInt()
                // The incoming flags are read only for their cast; the child receives
                // updateFlags(1) as its changed value instead.
                LocalProviders.provideOwnerLocals(
                    first as OwnerView,
                    second as LayoutOwner,
                    block as Function2<*, *, *>,
                    composer,
                    ComposeRuntime.updateFlags(1)
                )
                return Unit
            }
            2 -> {
                val composer = composerArg as ComposeContext
                (changed as Number).toInt()
                a_2.b(
                    first as Function1<*, *>,
                    second as ModifierChain,
                    block as Function1<*, *>,
                    composer,
                    ComposeRuntime.updateFlags(1)
                )
                return Unit
            }
            else -> {
                val composer = composerArg as ComposeContext
                // Skips only when the flags report no change and the composer is skipping.
                // Otherwise the ResourceHolder's color is provided as ContentColorKey around the
                // remembered content.
                if (((changed as Number).toInt() and 3) == 2 && (composer as ComposeContextImpl).isSkipping()) {
                    (composer as ComposeContextImpl).skipGroup()
                } else {
                    ComposeRuntime.provide(
                        ContentColorKey.instance.provides(BrushColor.box(((first as ResourceHolder).value as BrushColor).value)),
                        ComposableLambdas.rememberLambda(-1699085201, ContentLambda(second as LayoutHolder, block as StoredLambda, 1), composer),
                        composer,
                        56
                    )
                }
                return Unit
            }
        }
    }
}
