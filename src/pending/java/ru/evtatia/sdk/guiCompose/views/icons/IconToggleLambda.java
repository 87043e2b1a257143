package ru.evtatia.sdk.guiCompose.views.icons;

import app.ui2.o_2;

import g2.InstanceFactory;

import kotlin.jvm.functions.Function2;

import app.compose2.s;

import kotlin.Unit;

/**
 * Restart lambda for the toggle icon pair. Kind 0 redraws toggleIconOn, and any other kind redraws
 * toggleIconOff.
 */
public final class IconToggleLambda implements Function2 {
    public final int kind;
    public final b2.c_2 painter;
    public final s modifier;
    public final int flags;

    public IconToggleLambda(b2.c_2 painter, s modifier, int flags, int kind) {
        this.kind = kind;
        this.painter = painter;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        o_2 composer = (o_2) composerObject;
        switch (kind) {
            case 0:
                InstanceFactory.toggleIconOn(this.painter, this.modifier, composer, c1.b_2.y(this.flags | 1));
                break;
            default:
                // Every kind except 0 lands here, not only 1.
                InstanceFactory.toggleIconOff(this.painter, this.modifier, composer, c1.b_2.y(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
