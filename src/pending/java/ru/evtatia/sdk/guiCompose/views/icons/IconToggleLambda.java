/*
 * One lambda class serves both the on and off toggle icons. The constructor stores the painter,
 * the modifier, the flags and a kind selector, and invoke dispatches on kind to replay the
 * matching call with the supplied Composer. Both branches pass the same arguments, so kind alone
 * decides which icon is redrawn.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import androidx.compose.runtime.Composer;

import g2.InstanceFactory;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for the toggle icon pair. Kind 0 redraws toggleIconOn, and any other kind redraws
 * toggleIconOff.
 */
public final class IconToggleLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.graphics.painter.Painter painter;
    public final Modifier modifier;
    public final int flags;

    public IconToggleLambda(androidx.compose.ui.graphics.painter.Painter painter, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.painter = painter;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Kind is copied to a local before the dispatch. Both branches then pass the stored flags
        // with bit 0 set.
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        switch (kind) {
            case 0:
                // Example: kind 0 with stored flags 4 sends updateChangedFlags(5) to toggleIconOn.
                InstanceFactory.toggleIconOn(this.painter, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                // Every kind except 0 lands here, not only 1.
                InstanceFactory.toggleIconOff(this.painter, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
