package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

import coil.compose.SubcomposeAsyncImageScope

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.CompositeKeyHashSetup
import ru.evtatia.sdk.auth.acceptTerms.presentation.LayoutNodeSetup
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals
import ru.evtatia.sdk.guiCompose.theme.YooColors

import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.RectangleShape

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
                    modifierCompanion.size(dimens.iconSize).clip(CircleShape),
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
                val background: Modifier = modifierCompanion.background(colors.theme.roundIcon.background, RectangleShape)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hash = composerImpl.compositeKeyHashCode.hashCode()
                val locals = composerImpl.currentCompositionLocalMap
                val boxModifier = composerImpl.materializeModifier(background)
                val nodeCompanion = ComposeUiNode.Companion
                val constructor = ComposeUiNode.Constructor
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
                Updater<ComposeUiNode>(composerImpl).set(boxModifier, ComposeUiNode.SetModifier)
                composerImpl.startReplaceGroup(-943981937)
                val dimens = composerImpl.consume(ThemeLocals.LocalDimens) as ThemeDimens
                composerImpl.endReplaceGroup()
                val iconModifier = modifierCompanion.size(dimens.iconSize).clip(CircleShape)
                val contactIcon = painterResource(R.drawable.ic_contact_l, composerImpl, 0)
                composerImpl.startReplaceGroup(688974506)
                val iconColors = composerImpl.consume(colorsLocal) as YooColors
                composerImpl.endReplaceGroup()
                val tint = iconColors.theme.roundIcon.iconTint
                am.g_2.b(contactIcon, iconModifier, null, contentScale, 0.0f, BlendModeColorFilter(tint, BlendMode.SrcIn), composerImpl, 24624, 40)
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
