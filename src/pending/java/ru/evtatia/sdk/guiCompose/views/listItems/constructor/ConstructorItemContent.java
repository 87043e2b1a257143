/*
 * A Compose restart lambda that redraws either a constructor title or a constructor subtitle from
 * the captured text, modifier and enabled flag. It uses the composer passed as its first argument
 * and ignores the second.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.runtime.Composer;

import constructoritems.ConstructorSubtitleKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ConstructorItemContent implements Function2 {
    /**
     * 0 redraws ConstructorTitle; any other value redraws ConstructorSubtitle.
     */
    public final int kind;
    public final String $text;
    public final Modifier $modifier;
    public final boolean $enabled;
    /**
     * The caller's change flags. invoke sets the low bit and runs the result through
     * updateChangedFlags before passing it on.
     */
    public final int $changed;

    public ConstructorItemContent(int changed, int kind, String text, Modifier modifier, boolean enabled) {
        this.kind = kind;
        this.$text = text;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which composable this lambda redraws
        switch (this.kind) {
            case 0:
                ConstructorItemKt.ConstructorTitle(this.$text, this.$modifier, this.$enabled, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            // For example, kind 1 and kind 5 both end up here and draw the subtitle.
            default:
                ConstructorSubtitleKt.ConstructorSubtitle(this.$text, this.$modifier, this.$enabled, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
        }
        // Function2 must return an Object, so Unit stands for "no result".
        return Unit.INSTANCE;
    }
}
