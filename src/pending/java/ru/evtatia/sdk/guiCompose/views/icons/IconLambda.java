/*
 * Restart callback that replays a stored icon call to ViewBindings.icon with the painter, enabled
 * flag, tint and background it was built with. invoke takes the composer from its first argument
 * and returns Unit.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import androidx.compose.runtime.Composer;

import fl.ViewBindings;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IconLambda implements Function2 {
    public final androidx.compose.ui.graphics.painter.Painter painter;
    public final boolean enabled;
    public final long tint;
    public final long background;
    public final int flags;

    public IconLambda(androidx.compose.ui.graphics.painter.Painter painter, boolean enabled, long tint, long background, int flags) {
        this.painter = painter;
        this.enabled = enabled;
        this.tint = tint;
        this.background = background;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // flags | 1 keeps the caller's changed bits but sets the force bit, so the replay
        // recomposes rather than skipping.
        ViewBindings.icon(this.painter, this.enabled, this.tint, this.background, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
