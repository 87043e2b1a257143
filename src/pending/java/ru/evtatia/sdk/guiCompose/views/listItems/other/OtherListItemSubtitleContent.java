package ru.evtatia.sdk.guiCompose.views.listItems.other;

import app.ui2.o_2;

import kotlin.jvm.functions.Function2;

import otheritems.OtherItemKt;

import app.compose2.s;

import kotlin.Unit;

import z2.t0_2;

/**
 * Replays an OtherListItemSubtitle call, keeping the caller's changed flags.
 */
public final class OtherListItemSubtitleContent implements Function2 {
    public final String $title;
    public final s $modifier;
    public final boolean $enabled;
    public final boolean $selected;
    public final t0_2 $textStyle;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $changed;

    public OtherListItemSubtitleContent(String title, s modifier, boolean enabled, boolean selected, t0_2 textStyle,
            kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$title = title;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$textStyle = textStyle;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changed flags are forwarded with the low bit forced on.
        OtherItemKt.OtherListItemSubtitle(this.$title, this.$modifier, this.$enabled, this.$selected, this.$textStyle, this.$onClick, (o_2) obj, c1.b_2.y(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
