/*
 * Builds a one-line log entry for a running import or export: a newline, then the export or import
 * progress string chosen by operation type. Other types are reported through
 * Logger.unexpectedBranch and yield null. One shared instance is used, and equality depends on
 * class alone.
 */
package log;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import app.log.Logger;
import ru.obtavia.R;
import ru.obtavia.app.models.OperationType;

public final class InProgressMessage extends OperationMessage {
    public static final InProgressMessage INSTANCE = new InProgressMessage();

    @Override
    public SpannableString buildMessage(OperationType type, Context context) {
        SpannableStringBuilder res = new SpannableStringBuilder();
        res.append("\n");
        String str;
        switch (type) {
            case EXPORT_TRACKS:
            case EXPORT_POINTS:
                str = context.getString(R.string.export_in_progress);
                break;
            case IMPORT_TRACKS:
            case IMPORT_POINTS:
                str = context.getString(R.string.import_in_progress);
                break;
            default:
                Logger.unexpectedBranch();
                return null;
        }
        res.append(new SpannableString(str));
        return new SpannableString(res);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof InProgressMessage;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, under which all instances are equal.
        return 143416112;
    }

    @Override
    public String toString() {
        return "InProgress";
    }
}
