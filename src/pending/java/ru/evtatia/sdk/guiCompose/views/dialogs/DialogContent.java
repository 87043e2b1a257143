/*
 * Holds a title, subtitle, enabled flag and click callback, and when invoked with a composer
 * forwards all four to a.a_2.f, then returns Unit. It does not read the incoming flags argument;
 * it passes the constant 49 through updateChangedFlags instead.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DialogContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;

    public DialogContent(String title, String subtitle, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerArg = (Composer) composer;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        a.a_2.f(this.title, this.subtitle, this.enabled, this.onClick, composerArg, updatedFlags);
        return Unit.INSTANCE;
    }
}
