/*
 * Holds every argument of one badge icon draw so Compose can run it again. A caller builds the
 * object once with the title, both colors, the shape, the modifier and the flags, and invoke later
 * replays the call with the Composer it is given. All fields are final and set only in the
 * constructor, so each rerun passes the same values.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import androidx.compose.runtime.Composer;

import g2.InstanceFactory;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for InstanceFactory.badgeIcon. The argument order differs from the fields; the
 * stored flags go out with bit 0 set.
 */
public final class IconBadgeLambda implements Function2 {
    public final String title;
    public final long tint;
    public final long background;
    public final IconShapeType shape;
    public final Modifier modifier;
    public final int flags;

    public IconBadgeLambda(String title, long tint, long background, IconShapeType shape, Modifier modifier, int flags) {
        this.title = title;
        this.tint = tint;
        this.background = background;
        this.shape = shape;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The second invoke argument is never read. The callee takes the fields in declaration
        // order, with the composer placed right after the modifier.
        InstanceFactory.badgeIcon(this.title, this.tint, this.background, this.shape, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
