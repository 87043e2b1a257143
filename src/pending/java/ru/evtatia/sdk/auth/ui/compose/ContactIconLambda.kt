package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.d_2

import androidx.compose.runtime.Composer

import coil.compose.SubcomposeAsyncImageScope

import app.compose.m_2

import androidx.compose.ui.Modifier

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.CompositeKeyHashSetup
import ru.evtatia.sdk.auth.acceptTerms.presentation.LayoutNodeSetup
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals
import ru.evtatia.sdk.guiCompose.theme.YooColors

import w1.h0_2

/**
 * Content of the round image: draws the scope's painter for one painter state,
 * otherwise a contact icon placeholder inside a box with a background.
 */
object ContactIconLambda : (SubcomposeAsyncImageScope, Composer, Int) -> Unit {
    /**
     * Draws the round image content from imageScope and its painter. A painter in state AsyncImagePainter.State.Success is
     * drawn at iconSize; otherwise ic_contact_l is drawn inside a box with the round icon
     * background.
     */
    override fun invoke(imageScope: SubcomposeAsyncImageScope, composer: Composer, changed: Int) {
        val painter = imageScope.painter
        val composerImpl = composer as androidx.compose.runtime.ComposerImpl
        // Only imageScope is checked. When changed leaves bits 1-2 unset, they become 4 if
        // changed(imageScope) is true, else 2. Any value already in changed is kept.
        val dirty = if (changed and 6 == 0) changed or (if (composerImpl.changed(imageScope)) 4 else 2) else changed
        // 0x13 keeps bits 0, 1 and 4. Equality with 18 needs bit 0 clear and bits 1 and 4 set, and
        // skipping must also hold before skipToGroupEnd() runs instead of the body.
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // Only a painter state of type AsyncImagePainter.State.Success draws the painter; every other state shows the
            // contact placeholder.
            val showPainter = painter.state is coil.compose.AsyncImagePainter.State.Success
            val modifierCompanion = Modifier
            val contentScale = m2.i_2.a
            if (showPainter) {
                composerImpl.startReplaceGroup(1268687371)
                composerImpl.startReplaceGroup(-943981937)
                val dimens = composerImpl.consume(ThemeLocals.LocalDimens) as ThemeDimens
                composerImpl.endReplaceGroup()
                am.g_2.b(
                    painter,
                    rk.b_2.v(d_2.i(modifierCompanion, dimens.iconSize), k0.e_2.a),
                    null,
                    contentScale,
                    0.0f,
                    null,
                    composerImpl,
                    24624,
                    104
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1269048459)
                composerImpl.startReplaceGroup(688974506)
                val colorsLocal = ThemeLocals.LocalColors
                val colors = composerImpl.consume(colorsLocal) as YooColors
                composerImpl.endReplaceGroup()
                val background: Modifier = a_2.a(modifierCompanion, colors.theme.roundIcon.background, h0_2.a)
                val boxPolicy = m_2.d(p1.d_2.a, false)
                val hash = composerImpl.compositeKeyHashCode.hashCode()
                val locals = composerImpl.currentCompositionLocalMap
                val boxModifier = p1.a_2.c(composerImpl, background)
                val nodeCompanion = o2.j.U
                val constructor = o2.i_2.b
                // Emits the box layout node
                composerImpl.startReusableNode()
                // inserting picks between building a new node with constructor and calling useNode().
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setHash = LayoutNodeSetup.setPolicyAndLocals(nodeCompanion, composerImpl, boxPolicy, composerImpl, locals)
                // The hash is written on the first build, and later only when rememberedValue() differs from it.
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    CompositeKeyHashSetup.setHash(hash, composerImpl, hash, setHash)
                }
                c1.b_2.v(composerImpl, o2.i_2.c, boxModifier)
                composerImpl.startReplaceGroup(-943981937)
                val dimens = composerImpl.consume(ThemeLocals.LocalDimens) as ThemeDimens
                composerImpl.endReplaceGroup()
                val iconModifier = rk.b_2.v(d_2.i(modifierCompanion, dimens.iconSize), k0.e_2.a)
                val contactIcon = xl.a_2.Q(R.drawable.ic_contact_l, composerImpl, 0)
                composerImpl.startReplaceGroup(688974506)
                val iconColors = composerImpl.consume(colorsLocal) as YooColors
                composerImpl.endReplaceGroup()
                val tint = iconColors.theme.roundIcon.iconTint
                am.g_2.b(contactIcon, iconModifier, null, contentScale, 0.0f, w1.n_2(tint, 5), composerImpl, 24624, 40)
                // endNode() ends the box node begun by startReusableNode(). The endReplaceGroup() after it ends the branch
                // opened with key 1269048459, so the two must stay in this order.
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            }
        }
    }
}

object `ComposableSingletons$ItemImageRoundIconServicesViewKt` {
    /**
     * Built once, when the object is first loaded, from ContactIconLambda with key -1878317959.
     */
    internal var lambda_1: (SubcomposeAsyncImageScope, Composer, Int) -> Any? = androidx.compose.runtime.internal.composableLambdaInstance(-1878317959, false, ContactIconLambda)
}
