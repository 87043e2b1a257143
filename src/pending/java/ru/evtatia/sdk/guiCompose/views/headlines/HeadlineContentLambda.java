/*
 * Restart callback that holds every argument of a headline content call and replays it to
 * SqlExec.headlineContent each time Compose invokes it with a composer. The constructor only
 * copies fields; invoke casts its first argument to Composer, ignores the second, and returns
 * Unit.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import app.uiutil.SqlExec;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

public final class HeadlineContentLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final TextStyle textStyle;
    public final float spacingStart;
    public final float spacingTop;
    public final float spacingEnd;
    public final Function1 config;
    /**
     * The caller's changed bits are replayed with the low force bit set, so the callee recomposes
     * instead of skipping.
     */
    public final int flags;

    public HeadlineContentLambda(String text, Modifier modifier, long color, TextStyle textStyle, float spacingStart, float spacingTop, float spacingEnd, Function1 config, int flags) {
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
        // A first argument that is not a Composer throws ClassCastException here, before any call
        // is made.
        Composer composer = (Composer) composerObject;
        SqlExec.headlineContent(this.text, this.modifier, this.color, this.textStyle, this.spacingStart, this.spacingTop, this.spacingEnd, this.config, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
