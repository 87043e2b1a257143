/*
 * Captures the painter, tint, background and flags of one iconFade call so the same draw can be
 * repeated with whichever Composer invoke receives. Nothing is changed between runs.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import androidx.compose.runtime.Composer;

import g2.InstanceFactory;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restart lambda for InstanceFactory.iconFade. It stores painter and colors, and passes flags with
 * bit 0 set.
 */
public final class IconFadeLambda implements Function2 {
    public final androidx.compose.ui.graphics.painter.Painter painter;
    public final long tint;
    public final long background;
    public final int flags;

    public IconFadeLambda(androidx.compose.ui.graphics.painter.Painter painter, long tint, long background, int flags) {
        this.painter = painter;
        this.tint = tint;
        this.background = background;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Only the composer comes from invoke and its second argument is ignored, so a restart
        // uses the stored flags and not any value passed in by the caller.
        InstanceFactory.iconFade(this.painter, this.tint, this.background, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
