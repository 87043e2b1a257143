/*
 * Captures the arguments of one composable call so invoke(composer, flags) can repeat it: the
 * first constructor sets variant 0 and stores text arguments for TextKt.Text, the second sets
 * variant 1 and stores arguments for ErrorStateScreenKt.restartErrorStateScreen. The fields
 * number, styleOrLabel, colorOrLabel and callback are shared by both variants, so what they hold
 * depends on which constructor ran, and invoke casts them back according to variant.
 */
package ru.evtatia.sdk.guiCompose.views.text;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreenKt;

import kotlin.Unit;
import kotlin.Function;

import texts.TextKt;

import androidx.compose.ui.text.TextStyle;

/**
 * Restartable call shared by the text view (variant 0) and the error state screen (variant 1).
 */
public final class TextContent implements Function2 {
    /**
     * Only 0 or 1 can be set; invoke sends every value other than 0 to the error screen branch.
     */
    public final int variant;

    public final Modifier modifier;

    /**
     * Holds maxLines for variant 0 and the number argument for variant 1.
     */
    public final int number;

    public final String text;

    /**
     * A TextStyle for variant 0 and the first String label for variant 1; colorOrLabel likewise
     * holds an Integer color or the second label.
     */
    public final Object styleOrLabel;

    public final Object colorOrLabel;

    public final Function callback;

    public final int changed;

    public final int defaults;

    public TextContent(final Modifier modifier, final String text, final TextStyle style, final Integer color, final int maxLines, final Function1 onTextLayout, final int changed, final int defaults) {
                this.variant = 0;
                this.modifier = modifier;
                this.text = text;
                this.styleOrLabel = style;
                this.colorOrLabel = color;
                this.number = maxLines;
                this.callback = onTextLayout;
                this.changed = changed;
                this.defaults = defaults;
    }

    public TextContent(final Modifier modifier, final int number, final String text, final String firstLabel, final String secondLabel, final kotlin.jvm.functions.Function0 onClick, final int changed, final int defaults) {
                this.variant = 1;
                this.modifier = modifier;
                this.number = number;
                this.text = text;
                this.styleOrLabel = firstLabel;
                this.colorOrLabel = secondLabel;
                this.callback = onClick;
                this.changed = changed;
                this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0: {
                TextStyle style = (TextStyle) styleOrLabel;
                Integer color = (Integer) colorOrLabel;
                Function1 onTextLayout = (Function1) callback;
                int dirty = changed;
                // changed | 1 sets bit 1 before updateChangedFlags (6 becomes 7, 7 stays 7); the
                // field itself is not altered, so every invoke passes the same flags.
                TextKt.Text(modifier, text, style, color, number, onTextLayout, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(dirty | 1), defaults);
                return Unit.INSTANCE;
            }
            default: {
                String firstLabel = (String) styleOrLabel;
                String secondLabel = (String) colorOrLabel;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) callback;
                int flags = (Integer) p1;
                // Unlike variant 0, changed is passed unmodified and the callee'Modifier result is
                // returned. p1 must be an Integer or the cast throws.
                return ErrorStateScreenKt.restartErrorStateScreen(modifier, number, text, firstLabel, secondLabel, onClick, changed, defaults, (Composer) p0, flags);
            }
        }
    }
}
