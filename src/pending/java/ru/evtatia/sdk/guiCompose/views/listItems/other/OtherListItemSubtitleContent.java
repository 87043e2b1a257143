/*
 * Captures the arguments of one subtitle list item, together with the caller's changed flags, and
 * redraws it through OtherListItemSubtitle each time it is invoked with a Composer. Every invoke
 * forwards the same captured values and returns Unit.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import otheritems.OtherItemKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

/**
 * Replays an OtherListItemSubtitle call, keeping the caller'Modifier changed flags.
 */
public final class OtherListItemSubtitleContent implements Function2 {
    public final String $title;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $selected;
    public final TextStyle $textStyle;
    public final kotlin.jvm.functions.Function0 $onClick;
    /**
     * Stored as passed, unlike OtherListItemContent, so the caller's flag bits reach the redraw;
     * for example, a stored 4 is sent on as 4 | 1 = 5 before updateChangedFlags.
     */
    public final int $changed;

    public OtherListItemSubtitleContent(String title, Modifier modifier, boolean enabled, boolean selected, TextStyle textStyle,
            kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$title = title;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$textStyle = textStyle;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    /**
     * obj must be a Composer; any other type makes the cast throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changed flags are forwarded with the low bit forced on.
        OtherItemKt.OtherListItemSubtitle(this.$title, this.$modifier, this.$enabled, this.$selected, this.$textStyle, this.$onClick, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
