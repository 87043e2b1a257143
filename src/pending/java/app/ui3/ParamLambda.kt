/*
 * Composable restart lambda that holds four untyped arguments and changed flags, then reruns a
 * composable with them when invoked with a Composer. Kind 0 calls ImageContent with a modifier,
 * painter, alignment and content scale. Any other kind calls another composable with a Function0,
 * ScaffoldOptions, TransitionOptions and a ComposableLambda. Both branches return Unit.
 */
package app.ui3

import composables.ComposableLambda
import image.ImageContent
import kotlin.jvm.internal.Lambda
import layout.ContentScale
import runtime.Composer
import runtime.updateChangedFlags
import scaffold.ScaffoldOptions
import transition.TransitionOptions
import ui.Alignment
import ui.Modifier

/**
 * Arguments are stored untyped and only cast in invoke, so a wrong type surfaces as a
 * ClassCastException at invocation, not at construction.
 */
public class ParamLambda(
    public val first: kotlin.Any?,
    public val second: kotlin.Any?,
    public val third: kotlin.Any?,
    public val fourth: kotlin.Any?,
    public val changed: Int,
    public val kind: Int,
) : Lambda<kotlin.Any?>(2), kotlin.Function2<kotlin.Any?, kotlin.Any?, kotlin.Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: kotlin.Any?, p2: kotlin.Any?): kotlin.Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The expression changed or 1 turns on the lowest bit of the captured flags before
                // updateChangedFlags; for example, 8 becomes 9.
                ImageContent(
                    first as Modifier,
                    second as ImagePainter,
                    third as Alignment,
                    fourth as ContentScale,
                    composer,
                    updateChangedFlags(changed or 1),
                )
                return kotlin.Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                zone.bi.mobile.fingerprint.api.serialize.a_2.a(
                    first as kotlin.Function0<kotlin.Any?>,
                    second as ScaffoldOptions,
                    third as TransitionOptions,
                    fourth as ComposableLambda,
                    composer,
                    updateChangedFlags(changed or 1),
                )
                return kotlin.Unit
            }
        }
    }
}
