package utils;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Styled text from string resources. */
public final class ColorResolver {

    private ColorResolver() {
    }

    /**
     * The string resource read as HTML (links, bold, colour), so it can carry links a
     * LinkMovementMethod makes tappable. formatArgs, when given, fill the string's placeholders first.
     */
    public static Spanned getStyledText(Context context, int stringRes, Object[] formatArgs) {
        String text = formatArgs == null ? context.getString(stringRes) : context.getString(stringRes, formatArgs);
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** The string resource with one placeholder filled, styled as getStyledText does. */
    public static Spanned format(Context context, int stringRes, String placeholder) {
        return getStyledText(context, stringRes, new Object[]{placeholder});
    }
}
