/*
 * Holds the title, modifier, enabled and selected flags, text style and click handler of one list
 * item, so that invoking it with a Composer redraws that item through OtherListItem. Each invoke
 * passes the same captured values again and returns Unit.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import otheritems.OtherItemKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

/**
 * Replays an OtherListItem call with the captured arguments.
 */
public final class OtherListItemContent implements Function2 {
    /**
     * The six fields are set once in the constructor and forwarded to OtherListItem in this same
     * order on every invoke.
     */
    public final String $title;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $selected;
    public final TextStyle $textStyle;
    public final kotlin.jvm.functions.Function0 $onClick;

    /**
     * changed is not stored; the redraw always passes a fixed flag of 1.
     */
    public OtherListItemContent(String title, Modifier modifier, boolean enabled, boolean selected, TextStyle textStyle,
            kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$title = title;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$textStyle = textStyle;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException; the second
        // argument is not read.
        OtherItemKt.OtherListItem(this.$title, this.$modifier, this.$enabled, this.$selected, this.$textStyle, this.$onClick, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
