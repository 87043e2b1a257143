/*
 * Holds the arguments of one of two composables so that it can be called again during
 * recomposition, and `invoke` chooses the target by `variant`. Variant 0 rebuilds
 * `IconItemKt.button`, and variant 1 rebuilds `DataConverter.notice`, each with arguments in the
 * order its constructor took them. Both paths take the captured flags, set bit 1, and pass the
 * result through `updateChangedFlags`. The `Number` given at the call site is only checked for
 * being non-null.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import notices.DataConverter;

import components.IconItemKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.theme.ThemeVariant;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController;

import kotlin.Unit;

import androidx.compose.material.ButtonColors;
import material.HostState;

/**
 * Recomposition callback shared by two composables. The constructor that ran fixes both the
 * variant and the real types held in the Object fields.
 */
public final class ButtonGroupContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final boolean loading;
    public final Object modifier;
    public final Object colors;
    public final Function0 onClick;
    /**
     * The caller's flags, captured at construction and never changed afterwards.
     */
    public final int changed;
    public final int variant;
    public final Object extra;

    /**
     * Builds the variant 0 callback: text, modifier, colors, enabled, loading and theme variant,
     * then the click action and the flags.
     */
    public ButtonGroupContent(String str, Modifier modifier, ButtonColors colors, boolean z, boolean z2, ThemeVariant obj2, Function0 onClick, int i) {
        this.variant = 0;
        this.text = str;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = z;
        this.loading = z2;
        this.extra = obj2;
        this.onClick = onClick;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer $composer = (Composer) obj;
                ((Number) obj2).getClass();
                // Setting bit 1 adds to the captured value without replacing it, so captured flags
                // of 6 become 7 before `updateChangedFlags` runs.
                int y = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Variant 0 casts modifier to Modifier, colors to ButtonColors and extra to
                // ThemeVariant; a mismatch throws ClassCastException.
                IconItemKt.button(this.text, (Modifier) this.modifier, (ButtonColors) this.colors, this.enabled, this.loading, (ThemeVariant) this.extra, this.onClick, $composer, y);
                return Unit.INSTANCE;
            }

            // Every variant other than 0 ends up here, and only the second constructor sets
            // `variant` to 1.
            default: {
                Composer $composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                int y2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Variant 1 expects modifier as a Function0, colors as a HostState and extra as a
                // NoticeController.
                DataConverter.notice(this.enabled, this.text, this.onClick, this.loading, (Function0) this.modifier, (HostState) this.colors, (NoticeController) this.extra, $composer2, y2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the variant 1 callback. Its argument order matches the parameter order of `notice`,
     * so enabled, text, onClick and loading go back in the same positions.
     */
    public ButtonGroupContent(boolean z, String str, Function0 onClick, boolean z2, Function0 modifier, HostState colors, NoticeController obj2, int i) {
        this.variant = 1;
        this.enabled = z;
        this.text = str;
        this.onClick = onClick;
        this.loading = z2;
        this.modifier = modifier;
        this.colors = colors;
        this.extra = obj2;
        this.changed = i;
    }
}
