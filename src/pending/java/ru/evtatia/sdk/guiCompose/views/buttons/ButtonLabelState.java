/*
 * Row content for ButtonContainer's button. While loading it draws IconItemKt.progress; otherwise
 * it draws IconItemKt.label with the text. The progress color depends on the enabled flag captured
 * alongside the colors.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import components.IconItemKt;

import app.ui2.ComposeRuntime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import graphics.BrushColor;

import androidx.compose.material.ButtonColors;

public final class ButtonLabelState implements Function3 {
    public final ButtonColors colors;
    public final boolean enabled;
    public final boolean loading;
    public final String text;

    public ButtonLabelState(boolean z, ButtonColors buttonColors, boolean z2, String str) {
        this.loading = z;
        this.colors = buttonColors;
        this.enabled = z2;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer $composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        rowScope.getClass();
        // The value 16 (16 & 17 = 16) together with a composer that permits skipping skips the
        // content. Flags 17 or 0 run it.
        if ((intValue & 17) == 16) {
            Composer composer = (Composer) $composer;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (this.loading) {
            Composer composer2 = (Composer) $composer;
            // Each branch opens a group with its own key, so switching between loading and label
            // replaces the content instead of reusing the other branch's slots.
            composer2.startReplaceGroup(1445150598);
            composer2.startReplaceGroup(-2133647540);
            long j = this.colors.contentColor;
            // An enabled button uses contentColor, and a disabled one uses disabledContentColor.
            // The chosen color is wrapped in a BrushColor and read back through
            // rememberUpdatedState before it reaches progress.
            BrushColor brushColor = new BrushColor(this.enabled ? j : this.colors.disabledContentColor);
            State colorState = ComposeRuntime.rememberUpdatedState(brushColor, composer2);
            composer2.endReplaceGroup();
            IconItemKt.progress(((BrushColor) colorState.getValue()).value, $composer, 0);
            composer2.endReplaceGroup();
        } else {
            Composer composer3 = (Composer) $composer;
            composer3.startReplaceGroup(1445260865);
            IconItemKt.label(this.text, $composer, 0);
            composer3.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
