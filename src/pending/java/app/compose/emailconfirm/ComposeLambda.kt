package app.compose.emailconfirm

import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

/**
 * Composable lambda bodies taking the composer and its change flags; [kind] selects which one runs.
 */
class ComposeLambda(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer as androidx.compose.runtime.ComposerImpl
                val changedFlags = (changed as Number).toInt()
                // Bit 0 of changedFlags, and whether its low two bits differ from 2, decide
                // through shouldExecute whether the body runs; otherwise skipToGroupEnd runs instead.
                if (composerImpl.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val str1 = capturedFirst as String
                    val str2 = capturedSecond as String
                    val args = capturedThird as Array<Any?>
                    fl.c_2.U(str1, str2, composerImpl, *java.util.Arrays.copyOf(args, 0))
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer as androidx.compose.runtime.ComposerImpl
                val changedFlags = (changed as Number).toInt()
                if (composerImpl.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val modifier = capturedFirst as p1.s
                    val store = capturedSecond as androidx.compose.runtime.MutableState<Any?>
                    // Remembered callback, created once per composition slot
                    var callback = composerImpl.rememberedValue()
                    // The store is captured only when the callback is first created; a later store
                    // value does not replace it.
                    if (callback === androidx.compose.runtime.Composer.Empty) {
                        callback = c0.v1_2(store, 5)
                        composerImpl.updateRememberedValue(callback)
                    }
                    val combined = androidx.compose.ui.layout.a_2.c(modifier, callback as (Any?) -> Unit)
                    val content = capturedThird as androidx.compose.runtime.internal.ComposableLambdaImpl
                    val measurePolicy = f0.m_2.d(p1.d_2.a, true)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(combined)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Node properties are applied in a fixed order: measure policy, local map, key
                    // hash if needed, then the materialized modifier, and only then the content.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on the inserting path or when the stored value differs
                    // from the current one.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ru.evtatia.sdk.auth.api.account.model.c_2.u(
                            compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    // The content lambda always receives 0 as its change flags.
                    content.invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composerBase = composer as androidx.compose.runtime.Composer
                // The else branch is inverted: skipToGroupEnd runs only when the low bits equal 2 and skipping is
                // true; otherwise TopBar is drawn with change flags 0.
                if (((changed as Number).toInt() and 3) == 2 && (composerBase as androidx.compose.runtime.ComposerImpl).skipping) {
                    (composerBase as androidx.compose.runtime.ComposerImpl).skipToGroupEnd()
                } else {
                    val state = capturedFirst as EmailConfirmUiState
                    val onCloseClick = capturedSecond as () -> Unit
                    val onResendClick = capturedThird as () -> Unit
                    EmailConfirmScreenKt.TopBar(state, onCloseClick, onResendClick, composerBase, 0)
                }
                return Unit
            }
        }
    }
}
