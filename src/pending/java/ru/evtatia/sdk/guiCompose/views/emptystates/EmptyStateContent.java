/*
 * Captures every argument of an empty-state call, including two int flag fields, and replays them
 * into d_2.b in the same order when invoked with a composer, returning Unit. It never reads the
 * incoming flags argument, so the result depends only on the captured fields.
 */
package ru.evtatia.sdk.guiCompose.views.emptystates;

import app.uiutil.d_2;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class EmptyStateContent implements Function2 {
    public final Modifier modifier;
    public final Painter illustration;
    public final String title;
    public final String subtitle;
    public final String actionText;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changed;
    public final int changed1;

    public EmptyStateContent(Modifier modifier, Painter illustration, String title, String subtitle, String actionText, boolean enabled, kotlin.jvm.functions.Function0 onAction, int changed, int changed1) {
        this.modifier = modifier;
        this.illustration = illustration;
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerArg = (Composer) composer;
        // changed is OR'd with 1 before updateChangedFlags, forcing its lowest bit on, while
        // changed1 goes to d_2.b as stored; for example changed = 6 becomes 7 before the update.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        d_2.b(this.modifier, this.illustration, this.title, this.subtitle, this.actionText, this.enabled, this.onAction, composerArg, updatedFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
