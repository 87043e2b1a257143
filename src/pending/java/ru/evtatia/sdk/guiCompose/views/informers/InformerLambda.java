/*
 * Restart callback for an informer composable: the constructor captures tint, background, icon,
 * click action, title, modifier and enabled state, and invoke replays them with the composer from
 * its first argument. The argument order in invoke follows informerAlt's parameter list, not the
 * field order.
 */
package ru.evtatia.sdk.guiCompose.views.informers;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import gb.InformerComposables;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda that calls informerAlt, not informer. The constructor'Modifier `changed` is dropped, and
 * a fixed 1 is used in its place.
 */
public final class InformerLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Painter icon;
    public final long tint;
    public final long background;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 action;

    public InformerLambda(int changed, long tint, long background, Painter icon, kotlin.jvm.functions.Function0 action, String title, Modifier modifier, boolean enabled) {
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.tint = tint;
        this.background = background;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // The stored fields never change after construction, so every replay makes the identical
        // call.
        Composer composer = (Composer) composerObject;
        InformerComposables.informerAlt(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.tint, this.background, this.icon, composer, this.action, this.title, this.modifier, this.enabled);
        return Unit.INSTANCE;
    }
}
