/*
 * Re-invokes one of two ButtonIconKt composables with arguments captured at construction: variant
 * 0 calls buttonIcon, and any other variant calls buttonIconLoading. Both receive the same text,
 * modifier, enabled, loading, onClick and default mask. The changed flags handed on are derived
 * from the stored ones.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.api.ButtonIconKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ButtonIconContent implements Function2 {
    public final boolean enabled;
    public final boolean loading;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final int variant;
    /**
     * Changed flags captured with the arguments; they are adjusted before being passed on.
     */
    public final int changed;
    /**
     * Passed through unchanged as the final argument of either call.
     */
    public final int defaultMask;

    public ButtonIconContent(String str, Modifier color2, boolean z, boolean z2, Function0 function0, int i, int i2, int variant) {
        this.variant = variant;
        this.text = str;
        this.modifier = color2;
        this.enabled = z;
        this.loading = z2;
        this.onClick = function0;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composable = (Composer) obj;
                ((Number) obj2).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags processes them. For
                // example, 0 becomes 1 and 6 becomes 7.
                int y = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonIconKt.buttonIcon(this.text, this.modifier, this.enabled, this.loading, this.onClick, composable, y, this.defaultMask);
                return Unit.INSTANCE;
            default:
                Composer composable2 = (Composer) obj;
                ((Number) obj2).getClass();
                int y2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonIconKt.buttonIconLoading(this.text, this.modifier, this.enabled, this.loading, this.onClick, composable2, y2, this.defaultMask);
                return Unit.INSTANCE;
        }
    }
}
