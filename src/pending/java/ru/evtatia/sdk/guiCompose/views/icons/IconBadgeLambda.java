package ru.evtatia.sdk.guiCompose.views.icons;

import app.ui2.o_2;

import g2.InstanceFactory;

import kotlin.jvm.functions.Function2;

import app.compose2.s;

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
    public final s modifier;
    public final int flags;

    public IconBadgeLambda(String title, long tint, long background, IconShapeType shape, s modifier, int flags) {
        this.title = title;
        this.tint = tint;
        this.background = background;
        this.shape = shape;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        o_2 composer = (o_2) composerObject;
        InstanceFactory.badgeIcon(this.title, this.tint, this.background, this.shape, this.modifier, composer, c1.b_2.y(this.flags | 1));
        return Unit.INSTANCE;
    }
}
