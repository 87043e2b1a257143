package ru.evtatia.sdk.guiCompose.views.headlines;

import app.uiutil.SqlExec;

import app.ui2.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose2.s;

import kotlin.Unit;

import z2.t0_2;

/**
 * Restart lambda for SqlExec.headlineContent. It holds every argument of one call so the same call
 * can be run again with the same values.
 */
public final class HeadlineContentLambda implements Function2 {
    public final String text;
    public final s modifier;
    public final long color;
    public final t0_2 textStyle;
    public final float spacingStart;
    public final float spacingTop;
    public final float spacingEnd;
    public final Function1 config;
    public final int flags;

    public HeadlineContentLambda(String text, s modifier, long color, t0_2 textStyle, float spacingStart, float spacingTop, float spacingEnd, Function1 config, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.textStyle = textStyle;
        this.spacingStart = spacingStart;
        this.spacingTop = spacingTop;
        this.spacingEnd = spacingEnd;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        o_2 composer = (o_2) composerObject;
        // The second argument of invoke is ignored. Only the stored flags are passed, with bit 0
        // set.
        SqlExec.headlineContent(this.text, this.modifier, this.color, this.textStyle, this.spacingStart, this.spacingTop, this.spacingEnd, this.config, composer, c1.b_2.y(this.flags | 1));
        return Unit.INSTANCE;
    }
}
