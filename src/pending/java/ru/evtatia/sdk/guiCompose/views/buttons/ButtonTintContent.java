/*
 * Draws IconItemKt.progress with the stored long value. The flags passed are
 * updateChangedFlags(1), a fixed value independent of the constructor arguments.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import components.IconItemKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ButtonTintContent implements Function2 {
    public final long modifier;

    public ButtonTintContent(long j, int i) {
        this.modifier = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        long j = this.modifier;
        Composer composer2 = composer;
        int i1 = i;
        IconItemKt.progress(j, composer2, i1);
        return Unit.INSTANCE;
    }
}
