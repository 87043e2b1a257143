/*
 * Restart callback for two composables that share one set of fields whose names don't match their
 * contents. Which constructor ran decides what each Object field holds, and variant records it.
 * Variant 0 casts them back to an image URL, an item list and a click callback for the round-icon
 * services view and returns that view's result. Variant 1 casts them to a text style, a span-click
 * callback and a count, then returns Unit itself.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

public final class ComposeScreenLambda implements Function2 {
    // selects which of the two constructors built this instance
    public final int variant;
    public final String $activity;
    public final Object $error$inlined;
    public final Object $message$inlined;
    /**
     * Passed through unchanged; it is separate from the changed flags kept in $text$inlined.
     */
    public final int flags;
    public final boolean enabled;
    public final Object $secret$inlined;
    /**
     * Holds the changed-flags int from both constructors, despite its name.
     */
    public final int $text$inlined;
    public final Modifier $callback;

    public ComposeScreenLambda(Modifier modifier, String title, String imageUrl, List items, Function0 onClick, boolean enabled, int flags, int changed) {
        this.variant = 0;
        this.$callback = modifier;
        this.$activity = title;
        this.$error$inlined = imageUrl;
        this.$message$inlined = items;
        this.$secret$inlined = onClick;
        this.enabled = enabled;
        this.flags = flags;
        this.$text$inlined = changed;
    }

    public ComposeScreenLambda(Modifier modifier, String text, TextStyle textStyle, Function1 onSpanClick, boolean enabled, Integer count, int flags, int changed) {
        this.variant = 1;
        this.$callback = modifier;
        this.$activity = text;
        this.$error$inlined = textStyle;
        this.$message$inlined = onSpanClick;
        this.enabled = enabled;
        // Here $secret$inlined holds a possibly-null Integer, and the Integer cast in invoke()
        // accepts null.
        this.$secret$inlined = count;
        this.flags = flags;
        this.$text$inlined = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                {
                    String imageUrl = (String) this.$error$inlined;
                    List items = (List) this.$message$inlined;
                    Function0 onClick = (Function0) this.$secret$inlined;
                    Composer composable = (Composer) p1;
                    // The second argument is forwarded as-is; only variant 1 rewrites the changed
                    // flags.
                    int intValue = (Integer) p2;
                    return ItemImageRoundIconServicesViewKt.viewLambda(this.$callback, this.$activity, imageUrl, items, onClick, this.enabled, this.flags, this.$text$inlined, composable, intValue);
                }
            default:
                {
                    TextStyle textStyle = (TextStyle) this.$error$inlined;
                    Function1 onSpanClick = (Function1) this.$message$inlined;
                    Integer count = (Integer) this.$secret$inlined;
                    Composer composable = (Composer) p1;
                    // Sets bit 0 of the captured flags through updateChangedFlags before the call;
                    // p2 is not read in this branch.
                    int y = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$text$inlined | 1);
                    fl.c_2.c(this.$callback, this.$activity, textStyle, onSpanClick, this.enabled, count, this.flags, composable, y);
                    return Unit.INSTANCE;
                }
        }
    }
}
