/*
 * Builds a fixed log entry: two newlines, then an error status and a wrong-format note, both in
 * the error color and separated by a tab resource string. The operation type is ignored. One
 * shared instance is used, and equality depends on class alone.
 */
package log;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import ru.obtavia.R;
import ru.obtavia.app.models.OperationType;

public final class ErrorImportMessage extends OperationMessage {
    public static final ErrorImportMessage INSTANCE = new ErrorImportMessage();

    @Override
    public SpannableString buildMessage(OperationType type, Context context) {
        SpannableStringBuilder res = new SpannableStringBuilder();
        res.append("\n\n");
        res.append(OperationMessage.createColoredText(context, R.string.log_status_error, R.color.textColorError, null));
        res.append(new SpannableString(context.getString(R.string.log_tab)));
        res.append(OperationMessage.createColoredText(context, R.string.log_status_wrong_format, R.color.textColorError, null));
        return new SpannableString(res);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof ErrorImportMessage;
        }
    }

    @Override
    public int hashCode() {
        // A fixed value keeps hashCode consistent with equals, under which every instance of this
        // class is equal.
        return 1799685839;
    }

    @Override
    public String toString() {
        return "ErrorImport";
    }
}
