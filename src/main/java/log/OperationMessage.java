/*
 * Defines the common base for log entries that render themselves as styled text for an operation
 * type. It also provides a helper that turns a string resource into text colored along its whole
 * length.
 */
package log;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import ru.obtavia.app.models.OperationType;

public abstract class OperationMessage {
    public abstract SpannableString buildMessage(OperationType type, Context context);

    public static SpannableString createColoredText(Context context, int stringRes, int colorRes, Object formatArg) {
        String fullText;

        // A null formatArg selects the plain lookup, so null itself can never be passed in as a
        // format argument.
        if (formatArg != null) {
            fullText = context.getString(stringRes, formatArg);
        } else {
            fullText = context.getString(stringRes);
        }

        SpannableString spannableString = new SpannableString(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
            context.getResources().getColor(colorRes, context.getTheme())
        );

        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
