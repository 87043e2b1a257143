/*
 * Records one informer call so Compose can replay it on recomposition: the title, modifier, icon,
 * enabled state, two colors, click action and flags. The constructor takes its parameters in the
 * callee's order (flags, colors, icon, action, title, modifier, enabled), while the fields are
 * declared in another order. invoke rebuilds the callee's order and inserts the composer between
 * the icon and the action.
 */
package ru.evtatia.sdk.guiCompose.views.informers;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import gb.InformerComposables;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda that calls InformerComposables.informer. Unlike InformerLambda, it keeps the
 * caller'Modifier flags and passes them with bit 0 set.
 */
public final class InformerAltLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Painter icon;
    public final boolean enabled;
    public final long tint;
    public final long background;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;

    public InformerAltLambda(int flags, long tint, long background, Painter icon, kotlin.jvm.functions.Function0 action, String title, Modifier modifier, boolean enabled) {
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.tint = tint;
        this.background = background;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Example: stored flags 6 become updateChangedFlags(7). The second invoke argument is
        // never read.
        InformerComposables.informer(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.tint, this.background, this.icon, composer, this.action, this.title, this.modifier, this.enabled);
        return Unit.INSTANCE;
    }
}
