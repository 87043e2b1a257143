/*
 * Composable building blocks for a digit-entry field. DigitsInput computes which of its parameters
 * changed and skips when none did. Otherwise it remembers a single FocusRequester, renders
 * TextFieldContent inside a composition local that provides NoLocalProvider, and launches a focus
 * effect keyed on enabled. DigitCell draws one character of the text, or nothing past its end, in
 * a themed, fixed-size box. Both register a restart lambda that carries their arguments.
 * digitsPattern is a shared i_2 built from the regex \d*.
 */
package ru.evtatia.sdk.guiCompose.views.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import app.ui2.y2_2;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.callbacks2.l1;

import ru.fp.sdk.corext.FocusEffectLambda;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.RestartLambda;
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens;
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;
import ru.evtatia.sdk.guiCompose.theme.Typography;
import ru.evtatia.sdk.guiCompose.theme.YooColors;

import androidx.compose.ui.focus.FocusRequester;

import x0.w2_2;

import xi.i_2;

import androidx.compose.ui.text.TextStyle;

public abstract class FormFields {
    public static final i_2 digitsPattern = new i_2("\\d*");

    public static final void DigitCell(String text, int index, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1161587969);
        // index adds 4 if changed, else 2; text adds 32 if changed, else 16. Both are OR'd with
        // changed and masked with 0x93 (147). For example changed = 128 with both unchanged gives
        // 146, so the body is skipped. If index changed, the value is 148 & 147 = 144, so the body
        // reruns.
        if ((((composerImpl.changed(index) ? 4 : 2) | changed | (composerImpl.changedInstance(text) ? 32 : 16)) & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // empty cell once the index is past the entered text
            String digit = index >= text.length() ? "" : String.valueOf(text.charAt(index));
            // A new ThemeDimens(4194303) is built for every dimension read here and below:
            // padding, cell width, cell height, corner radius and bottom padding.
            float horizontalPadding = new ThemeDimens(4194303).horizontalPadding;
            Modifier cellSize = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.c_2.f(Modifier.Companion,
                    horizontalPadding, 0.0F, 2), new ThemeDimens(4194303).cellWidth),
                    new ThemeDimens(4194303).cellHeight);
            composerImpl.startReplaceGroup(688974506);
            y2_2 localColors = ThemeLocals.localColors;
            // The same local is consumed twice, once for the cell background and once for the text
            // color; both reads return the YooColors currently provided.
            YooColors colors = (YooColors) composerImpl.consume(localColors);
            composerImpl.endReplaceGroup();
            Modifier cellModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.a_2.a(cellSize,
                    colors.controls.fieldBackground, k0.e_2.a(new ThemeDimens(4194303).cornerRadius)), 2), 0.0F, 0.0F, 0.0F,
                    new ThemeDimens(4194303).bottomPadding, 7);
            composerImpl.startReplaceGroup(-1883904958);
            Typography typography = (Typography) composerImpl.consume(ThemeLocals.localTypography);
            composerImpl.endReplaceGroup();
            TextStyle textStyle = typography.title3;
            composerImpl.startReplaceGroup(688974506);
            YooColors textColors = (YooColors) composerImpl.consume(localColors);
            composerImpl.endReplaceGroup();
            // The cell's character is drawn by w2_2.b with the cell modifier, the primary text
            // color and the title3 style.
            w2_2.b(digit, cellModifier, textColors.text.primary, 0L, 0L, new k3.k_2(3), 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65016);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // RestartLambda takes index before text, the reverse of this method's parameter order,
            // together with the original changed value rather than the locally computed flags.
            scope.updateScope(new RestartLambda(index, text, changed));
        }
    }

    /**
     * Slot widths are three bits each: text at 2/4, modifier at 16/32, length at 128/256, enabled
     * at 1024/2048 and onTextChange at 8192/16384.
     */
    public static final void DigitsInput(String text, Modifier modifier, int length, boolean enabled, Function1 onTextChange, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(306932817);
        int dirty;
        // Each slot is checked only when the caller left its bits in changed at zero; otherwise
        // the caller'Modifier bits are kept. For example, changed = 6 skips the text check.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(length) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changed(onTextChange) ? 16384 : 8192;
        }
        // 9362 is the sum of every slot's unchanged bit (2+16+128+1024+8192), and 9363 adds bit 0.
        // So the body is skipped only when all five slots report unchanged, bit 0 is clear, and
        // the composer may skip.
        if ((dirty & 9363) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The controller comes from a composition local and may be null; the same reference is
            // passed to TextFieldContent and to the focus effect.
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalSoftwareKeyboardController());
            composerImpl.startReplaceGroup(1002152706);
            // The FocusRequester is created once, when the slot holds Composer.Companion.getEmpty(), and reused afterwards, so the
            // text field and the effect share one instance.
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new FocusRequester();
                composerImpl.updateRememberedValue(remembered);
            }
            FocusRequester focusRequester = (FocusRequester) remembered;
            composerImpl.endReplaceGroup();
            // TextFieldContent is wrapped as a composable lambda under a fixed key and rendered
            // inside CompositionLocalProvider, which supplies NoLocalProvider.INSTANCE through
            // l1.q.a to that content only.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(l1.q.a(NoLocalProvider.INSTANCE), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 1946849169, true, new TextFieldContent(modifier, focusRequester, text, keyboardController, length, onTextChange, enabled)), composerImpl, 56);
            Boolean enabledKey = enabled;
            composerImpl.startReplaceGroup(1002196239);
            // 7168 covers the enabled slot (1024 + 2048 + 4096). The effect is rebuilt when that
            // slot equals exactly 2048 or the SoftwareKeyboardController check reports a change.
            boolean effectChanged = ((dirty & 7168) == 2048) | composerImpl.changedInstance(keyboardController);
            Object effect = composerImpl.rememberedValue();
            if (effectChanged || effect == empty) {
                effect = new FocusEffectLambda(enabled, focusRequester, keyboardController, null);
                composerImpl.updateRememberedValue(effect);
            }
            kotlin.jvm.functions.Function2 effectBlock = (kotlin.jvm.functions.Function2) effect;
            composerImpl.endReplaceGroup();
            // LaunchedEffect is keyed on enabled, so toggling enabled restarts the effect block
            // even when the remembered lambda is reused.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(enabledKey, effectBlock, composerImpl, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // f0.r_2 captures all five parameters and the original changed value for the restart
            // scope.
            scope.updateScope(new f0.r_2(text, modifier, length, enabled, onTextChange, changed));
        }
    }
}
