/*
 * Text composables for list item rows, plus the color rule they share. titleText and secondaryText
 * each open a restart group, build a dirty bitmask from the caller's changed and defaults bits,
 * and skip when nothing differs. Otherwise they resolve defaults, call contentColor and read
 * typography from ThemeLocals before passing everything to the final text call. When the restart
 * group yields a scope, each registers a ListItemLambda so Compose can rerun the function with the
 * resolved values; contentColor reads theme locals through the composer, so it must run inside a
 * composition.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.auth.api.account.model.ComposeOutlines;
import ru.evtatia.sdk.guiCompose.theme.Colors;
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;
import ru.evtatia.sdk.guiCompose.theme.Typography;

import x0.w2_2;

import androidx.compose.ui.text.TextStyle;

public abstract class ListItemComponents {
    /**
     * The value 5 is passed to the modifier wrapper in titleText; secondaryText does not use it.
     */
    public static final float spacing = 5;

    /**
     * changed holds two comparison bits per parameter in three-bit slots from bit 1: 2 or 4 for
     * text, 16 or 32 for modifier, and so on up to 65536 or 131072 for the sixth slot; a slot of 0
     * means unknown and is filled by asking the composer. defaults flags omitted arguments: 2 for
     * modifier, 4 for emphasis, 8 for color, 16 for enabled.
     */
    public static final void secondaryText(String text, Modifier modifier, ItemStyle emphasis, w1.s color, boolean enabled, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1502549450);
        int lines = 2;
        int dirty;
        if ((changed & 6) == 0) {
            // When the text slot is unknown, changedInstance picks 4 (differs) or 2 (same), and
            // the caller's other bits are kept.
            dirty = (composerImpl.changedInstance(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // A defaulted parameter gets both bits of its slot, which include the same bit, so it
            // never blocks the skip test.
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changedInstance(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // The emphasis slot is forced to 0x180 without asking the composer, so emphasis never
        // triggers a recompose here.
        int fullDirty = dirty | 0x180;
        int colorDefault = defaults & 8;
        w1.s currentColor;
        if (colorDefault != 0) {
            // With a defaulted color, 0xd80 marks both the emphasis and color slots at once.
            fullDirty = dirty | 0xd80;
            currentColor = color;
        } else if ((changed & 0xc00) == 0) {
            currentColor = color;
            fullDirty |= composerImpl.changedInstance(color) ? 2048 : 1024;
        } else {
            currentColor = color;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            fullDirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            fullDirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            fullDirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            fullDirty |= composerImpl.changed(false) ? 131072 : 65536;
        }
        ItemStyle currentEmphasis;
        // Skip when no parameter changed and the composer allows skipping
        if ((0x12493 & fullDirty) == 74898 && composerImpl.getSkipping()) {
            // Example: all six slots reading same give 2+16+128+1024+8192+65536 = 74898, which
            // matches. A changed text sets 4 instead of 2, clearing bit 1 and forcing a recompose,
            // and so does the force bit 1.
            composerImpl.skipToGroupEnd();
            currentEmphasis = emphasis;
        } else {
            // Defaults are resolved only on the recompose path: Modifier.Companion, a null color
            // and enabled false.
            currentModifier = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : currentModifier;
            if (colorDefault != 0) {
                currentColor = null;
            }
            if (enabledDefault != 0) {
                enabled = false;
            }
            composerImpl.startReplaceGroup(-191199371);
            currentEmphasis = ItemStyle.SECONDARY;
            long textColor = contentColor(currentEmphasis, currentColor, composerImpl);
            // Example: enabled false, the default, allows one line, while enabled true allows
            // lines, which is 2.
            int maxLines = !enabled ? 1 : lines;
            composerImpl.startReplaceGroup(-1883904958);
            Typography typography = (Typography) composerImpl.consume(ThemeLocals.LocalTypography);
            composerImpl.endReplaceGroup();
            // Only the text and modifier slots of fullDirty (mask 0x7e) are forwarded, because the
            // color passed on is derived in this method.
            w2_2.b(text, currentModifier, textColor, 0L, 0L, null, 0L, 2, false, maxLines, 0, null, typography.caption1, composerImpl, fullDirty & 0x7e, 48, 55288);
            composerImpl.endReplaceGroup();
        }
        // endRestartGroup returns null when Compose has no scope to restart, and only a non-null
        // scope gets the callback.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart keeps the caller'Modifier original `changed` and `defaults`, and kind 1 routes
            // back here through ListItemLambda.
            scope.updateScope(new ListItemLambda(text, currentModifier, currentEmphasis, currentColor, enabled, changed, defaults, 1));
        }
    }

    /**
     * Uses the same bit layout as secondaryText, but emphasis is compared through changedInstance,
     * defaults to PRIMARY and selects the text style.
     */
    public static final void titleText(String text, Modifier modifier, ItemStyle emphasis, w1.s color, boolean enabled, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(339300136);
        int lines = 2;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changedInstance(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int emphasisDefault = defaults & 4;
        ItemStyle currentEmphasis;
        if (emphasisDefault != 0) {
            dirty |= 0x180;
            currentEmphasis = emphasis;
        } else if ((changed & 0x180) == 0) {
            currentEmphasis = emphasis;
            dirty |= composerImpl.changedInstance(emphasis) ? 256 : 128;
        } else {
            currentEmphasis = emphasis;
        }
        int colorDefault = defaults & 8;
        w1.s currentColor;
        if (colorDefault != 0) {
            dirty |= 0xc00;
            currentColor = color;
        } else if ((changed & 0xc00) == 0) {
            currentColor = color;
            dirty |= composerImpl.changedInstance(color) ? 2048 : 1024;
        } else {
            currentColor = color;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changed(false) ? 131072 : 65536;
        }
        // Skip when no parameter changed and the composer allows skipping
        if ((0x12493 & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are replaced only when the body runs; after a skip the values stay as
            // passed, and those reach the restart callback.
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.Modifier.Companion;
            }
            if (emphasisDefault != 0) {
                currentEmphasis = ItemStyle.PRIMARY;
            }
            if (colorDefault != 0) {
                currentColor = null;
            }
            if (enabledDefault != 0) {
                enabled = false;
            }
            composerImpl.startReplaceGroup(-1020728236);
            // The wrapped modifier is used only for the text; the restart callback receives
            // currentModifier, so a rerun does not wrap it twice.
            Modifier paddedModifier = androidx.compose.foundation.layout.c_2.h(currentModifier, 0.0F, 0.0F, 0.0F, spacing, 7);
            long textColor = contentColor(currentEmphasis, currentColor, composerImpl);
            int maxLines = !enabled ? 1 : lines;
            composerImpl.startReplaceGroup(-1499680715);
            // Ordinal 0 reads body1 and ordinal 1 reads body2, each inside its own replace group
            // so that switching emphasis swaps groups instead of mismatching them. Any other
            // ordinal throws what ComposeOutlines.unexpectedBranch returns.
            int ordinal = currentEmphasis.ordinal();
            TextStyle textStyle;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw ComposeOutlines.unexpectedBranch(composerImpl, -1626402990, false);
                }
                composerImpl.startReplaceGroup(-1626399303);
                composerImpl.startReplaceGroup(-1883904958);
                Typography typography = (Typography) composerImpl.consume(ThemeLocals.LocalTypography);
                composerImpl.endReplaceGroup();
                textStyle = typography.body2;
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1626401121);
                composerImpl.startReplaceGroup(-1883904958);
                Typography typography = (Typography) composerImpl.consume(ThemeLocals.LocalTypography);
                composerImpl.endReplaceGroup();
                textStyle = typography.body1;
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
            // Only the text slot (dirty & 0xe) is forwarded, because the modifier passed on is the
            // wrapped one, not the caller's.
            w2_2.b(text, paddedModifier, textColor, 0L, 0L, null, 0L, 2, false, maxLines, 0, null, textStyle, composerImpl, dirty & 0xe, 48, 55288);
            composerImpl.endReplaceGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // This method passes kind 0 where secondaryText passes 1, and changed and defaults go
            // in unmodified.
            scope.updateScope(new ListItemLambda(text, currentModifier, currentEmphasis, currentColor, enabled, changed, defaults, 0));
        }
    }

    /**
     * Picks the text color. A non-null color wins; otherwise PRIMARY maps to colors.text.primary,
     * SECONDARY to colors.text.secondary, and any other style falls back to text.primary. Example:
     * a null color with SECONDARY returns text.secondary.
     */
    public static final long contentColor(ItemStyle emphasis, w1.s color, androidx.compose.runtime.Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-249567951);
        long result;
        // A null color means the theme decides. The theme'Modifier Colors are read only on the branches
        // below.
        if (color != null) {
            // Every branch opens and closes its own replace group, even the one that reads
            // nothing, so the group structure stays balanced whichever branch runs.
            composerImpl.startReplaceGroup(1198349484);
            composerImpl.endReplaceGroup();
            result = color.a;
        } else if (emphasis == ItemStyle.PRIMARY) {
            composerImpl.startReplaceGroup(1198351534);
            composerImpl.startReplaceGroup(688974506);
            Colors colors = (Colors) composerImpl.consume(ThemeLocals.LocalColors);
            composerImpl.endReplaceGroup();
            result = colors.text.primary;
            composerImpl.endReplaceGroup();
        } else if (emphasis == ItemStyle.SECONDARY) {
            composerImpl.startReplaceGroup(1198353712);
            composerImpl.startReplaceGroup(688974506);
            Colors colors = (Colors) composerImpl.consume(ThemeLocals.LocalColors);
            composerImpl.endReplaceGroup();
            result = colors.text.secondary;
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.startReplaceGroup(1198355086);
            composerImpl.startReplaceGroup(688974506);
            Colors colors = (Colors) composerImpl.consume(ThemeLocals.LocalColors);
            composerImpl.endReplaceGroup();
            result = colors.text.primary;
            composerImpl.endReplaceGroup();
        }
        composerImpl.endReplaceGroup();
        return result;
    }
}
