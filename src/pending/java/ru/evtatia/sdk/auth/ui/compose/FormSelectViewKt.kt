/*
 * Builds a tappable form entry: a column holding a title line, a row with the hint text and a
 * chevron icon, and a padded line drawn by q7.t_2.F in the divider border color. Each argument's
 * change state goes into dirty as a 3-bit field, and the body is skipped when all six fields read
 * as unchanged. Otherwise the defaulted modifier, enabled flag and icon color are filled in
 * between startDefaults() and endDefaults(). After that, two layout nodes are emitted, the row
 * nested in the column. The column carries the clickable modifier, and isEnabled also picks the
 * hint color. The restart scope replays the call with the resolved values.
 */
@file:JvmName("FormSelectViewKt")

package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource

import ru.evtatia.sdk.auth.acceptTerms.presentation.CompositeKeyHashSetup
import ru.evtatia.sdk.auth.acceptTerms.presentation.LayoutNodeSetup
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals
import ru.evtatia.sdk.guiCompose.theme.YooColors

import x0.j1_2
import x0.w0_2
import x0.w2_2

public fun FormSelectView(
    modifier: Modifier?,
    title: String,
    hint: String,
    enabled: Boolean,
    color: Long,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // These are copies because the defaults step may replace modifier, enabled and color, and the
    // restart lambda must capture the replaced values.
    var dirty = changed
    var currentModifier: Modifier? = modifier
    var isEnabled = enabled
    var iconColor = color

    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2106555920)
    // Kept in a local because the same test is repeated when defaults are filled in.
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        // A defaulted argument gets both bits of its field (6, 0x30, 0x180, 0xc00, 0x30000), so it
        // counts as unchanged in the skip test.
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    }

    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (composerImpl.changed(title)) 32 else 16
    }

    if (defaults and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or if (composerImpl.changed(hint)) 256 else 128
    }

    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or if (composerImpl.changed(isEnabled)) 2048 else 1024
    }

    if (changed and 0x6000 == 0) {
        // The color field becomes 16384 only when color is passed and changed(iconColor) is true;
        // otherwise it is 8192.
        dirty = dirty or if (defaults and 0x10 == 0 && composerImpl.changed(iconColor)) 16384 else 8192
    }

    if (defaults and 0x20 != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onClick)) 131072 else 65536
    }

    // Mask 0x12493 keeps bit 0 and bits 1, 4, 7, 10, 13 and 16, and 74898 needs all six of those
    // field bits set with bit 0 clear. A color field of 16384 lacks bit 13, so a changed color
    // always runs the body.
    if ((dirty and 0x12493) == 74898 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The defaults group must open before any default value is read and close before the body
        // reads the resolved values.
        composerImpl.startDefaults()
        val modifierCompanion: Modifier = Modifier
        // With bit 0 of changed set and defaultsInvalid false, defaults are not resolved again, but the color
        // field is still cleared when color is defaulted.
        if (changed and 1 != 0 && !composerImpl.defaultsInvalid) {
            // This skips the stored defaults group, leaving currentModifier, isEnabled and
            // iconColor as passed, which on a restart are the values resolved the time before.
            composerImpl.skipToGroupEnd()
            if (defaults and 0x10 != 0) {
                // Clearing bits 13-15 zeroes the color field. For example, 8192 becomes 0, so the
                // flags later built from dirty shr 3 carry no color state.
                dirty = dirty and 0xe000.inv()
            }
        } else {
            // Only modifier, enabled and color get substitutes here. A null modifier becomes
            // Modifier, enabled becomes true, and color is read from the theme tint.
            if (modifierDefault != 0) {
                currentModifier = modifierCompanion
            }
            if (enabledDefault != 0) {
                isEnabled = true
            }
            if (defaults and 0x10 != 0) {
                composerImpl.startReplaceGroup(688974506)
                val colors = composerImpl.consume(ThemeLocals.LocalColors) as YooColors
                composerImpl.endReplaceGroup()
                iconColor = colors.theme.tint
                dirty = dirty and 0xe000.inv()
            }
        }
        composerImpl.endDefaults()

        composerImpl.startReplaceGroup(-2054187892)
        val remembered = composerImpl.rememberedValue()
        // Keeps the value rememberedValue() returns unless it is the Composer.Empty marker, in which case m6.a_2.g
        // creates one.
        val interactionSource = (if (remembered === Composer.Empty) m6.a_2.g(composerImpl) else remembered) as MutableInteractionSource
        composerImpl.endReplaceGroup()

        // A modifier passed as null without its defaults bit is handled by the elvis. With
        // isEnabled false, clickable does not invoke onClick.
        val clickableModifier = (currentModifier ?: modifierCompanion).clickable(interactionSource, j1_2.b(7, false), isEnabled, onClick = onClick)

        // Column holding the title, the hint row and the divider
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl, 0)
        // The column node is emitted like any layout node. The hash and locals are read before
        // startReusableNode(), and the measure policy, locals, hash and modifier are written after
        // the node is created or reused.
        val columnHash = composerImpl.compositeKeyHashCode.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnModifier = composerImpl.materializeModifier(clickableModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val columnSetHash = LayoutNodeSetup.setPolicyAndLocals(nodeCompanion, composerImpl, columnPolicy, composerImpl, columnLocals)
        // The hash is written on the first build, and later only when the remembered value differs
        // from it.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            CompositeKeyHashSetup.setHash(columnHash, composerImpl, columnHash, columnSetHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)

        // The title is padded on start, top and end by contentPadding, with no bottom padding. Its
        // caption style takes the secondary text color.
        val fillWidth = Modifier.fillMaxWidth()
        val titleTop = ThemeAccessors.dimens(composerImpl).contentPadding
        val titleModifier = fillWidth.padding(start = ThemeAccessors.dimens(composerImpl).contentPadding, top = titleTop, end = ThemeAccessors.dimens(composerImpl).contentPadding)
        val titleStyle = ThemeAccessors.typography(composerImpl).caption.copy(color = ThemeAccessors.colors(composerImpl).text.secondary)
        // Shifting right by 3 moves the title field from bits 4-6 to bits 1-3, and masking with
        // 0xe forwards only that field for the first argument of w2_2.b.
        val shiftedDirty = dirty shr 3
        w2_2.b(title, titleModifier, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composerImpl, shiftedDirty and 0xe, 3120, 55292)

        // Row with the hint text and the chevron icon
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerImpl, 0)
        val rowHash = composerImpl.compositeKeyHashCode.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowModifier = composerImpl.materializeModifier(modifierCompanion)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val rowSetHash = LayoutNodeSetup.setPolicyAndLocals(nodeCompanion, composerImpl, rowPolicy, composerImpl, rowLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            CompositeKeyHashSetup.setHash(rowHash, composerImpl, rowHash, rowSetHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(rowModifier, setModifier)

        // The constant 1.0f passed at 371 is positive, so this branch is not taken.
        if (!(1.0f > 0.0)) {
            g0.a_2.a("invalid weight; must be greater than zero")
        }
        // A weight of 1 with fill true gives the hint all row width left after the chevron is
        // measured.
        val weightElement = LayoutWeightElement(1.0f, true)
        val hintTop = ThemeAccessors.dimens(composerImpl).hintTopPadding
        // The hint uses hintTopPadding above it instead of contentPadding, with the same start and
        // end padding as the title.
        val hintModifier = weightElement.padding(start = ThemeAccessors.dimens(composerImpl).contentPadding, top = hintTop, end = ThemeAccessors.dimens(composerImpl).contentPadding)
        val hintBaseStyle = ThemeAccessors.typography(composerImpl).body
        // The hint uses the primary text color when isEnabled is true. When it is false, the hint
        // takes the secondary color, the same one the title uses.
        val hintColor: Long
        // Each branch opens its own key, and the single endReplaceGroup() after the if/else ends whichever
        // one ran.
        if (isEnabled) {
            composerImpl.startReplaceGroup(-1230414422)
            hintColor = ThemeAccessors.colors(composerImpl).text.primary
        } else {
            composerImpl.startReplaceGroup(-1230413336)
            hintColor = ThemeAccessors.colors(composerImpl).text.secondary
        }
        composerImpl.endReplaceGroup()
        // The hint field in bits 7-9 is moved to bits 1-3 by dirty shr 6 and 0xe, the same way the
        // title field was moved.
        w2_2.b(
            hint,
            hintModifier,
            0L,
            0L,
            0L,
            null,
            0L,
            2,
            false,
            1,
            0,
            null,
            hintBaseStyle.copy(color = hintColor),
            composerImpl,
            dirty shr 6 and 0xe,
            3120,
            55292
        )

        // The chevron gets end padding only and is centered vertically in the row by
        // VerticalAlignElement.
        val chevronPadding = modifierCompanion.padding(end = ThemeAccessors.dimens(composerImpl).contentPadding)
        val centerVertically = Alignment.CenterVertically
        val chevronModifier = chevronPadding.then(VerticalAlignElement(centerVertically))
        // The flags take the color field from dirty bits 13-15 (now bits 10-12 after the shift)
        // and OR in 0x30. A defaulted color contributes 0 there.
        w0_2.a(
            painterResource(ru.evtatia.sdk.uikit.R.drawable.ic_chevron_down_24, composerImpl, 0),
            chevronModifier,
            iconColor,
            composerImpl,
            (shiftedDirty and 0x1c00) or 0x30,
            0
        )
        // Ends the row. The endNode() after the divider ends the column, which keeps the divider
        // below the row inside the column.
        composerImpl.endNode()

        // The top and bottom padding both come from dividerPadding, and start and end come from
        // contentPadding.
        val dividerTop = ThemeAccessors.dimens(composerImpl).dividerPadding
        val dividerBottom = ThemeAccessors.dimens(composerImpl).dividerPadding
        q7.t_2.F(
            modifierCompanion.padding(start = ThemeAccessors.dimens(composerImpl).contentPadding, top = dividerTop, end = ThemeAccessors.dimens(composerImpl).contentPadding, bottom = dividerBottom),
            ThemeAccessors.colors(composerImpl).border.divider,
            1,
            0.0f,
            composerImpl,
            384,
            8
        )
        composerImpl.endNode()
    }

    // The final values are copied before the lambda is built so it captures the resolved modifier,
    // enabled flag and color. The defaults mask is passed on unchanged.
    val finalColor = iconColor
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        val finalModifier = currentModifier
        val finalEnabled = isEnabled
        // Setting bit 0 in the replayed changed makes the defaults step take its skip path while
        // defaultsInvalid is false. The captured values are then used as given instead of being
        // resolved again.
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            FormSelectView(
                finalModifier,
                title,
                hint,
                finalEnabled,
                finalColor,
                onClick,
                restartComposer,
                androidx.compose.runtime.updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
