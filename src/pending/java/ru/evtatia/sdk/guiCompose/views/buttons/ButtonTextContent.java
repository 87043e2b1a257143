/*
 * Re-invokes ButtonIconKt.buttonText with the captured text, modifier, enabled and loading flags,
 * onClick, and the start and end colors. The changed flags are derived from the stored value.
 * There is no default mask, unlike ButtonIconContent.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.api.ButtonIconKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ButtonTextContent implements Function2 {
    public final boolean enabled;
    public final boolean loading;
    public final Modifier modifier;
    public final Function0 onClick;
    public final long startColor;
    public final long endColor;
    public final String text;
    public final int changed;

    public ButtonTextContent(String text, Modifier drawable, boolean z, boolean z2, Function0 observeState, long startColor, long endColor, int i) {
        this.text = text;
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = drawable;
        this.enabled = z;
        this.loading = z2;
        this.onClick = observeState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags processes them. For example,
        // 4 becomes 5.
        int y = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonIconKt.buttonText(this.text, this.modifier, this.enabled, this.loading, this.onClick, this.startColor, this.endColor, $composer, y);
        return Unit.INSTANCE;
    }
}
