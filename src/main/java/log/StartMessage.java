/*
 * Builds a log entry that names the file of an import or export run and shows that name in bold.
 * buildMessage chooses a format resource by operation type, fills in fileName, and bolds the first
 * place where fileName appears in the result. Unknown types are reported through
 * Logger.unexpectedBranch and yield null. Equality and hashing depend on fileName alone.
 */
package log;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.log.Logger;
import ru.obtavia.R;
import ru.obtavia.app.models.OperationType;
import kotlin.text.StringsKt;

public final class StartMessage extends OperationMessage {
    public final String fileName;

    public StartMessage(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public SpannableString buildMessage(OperationType type, Context context) {
        SpannableStringBuilder res = new SpannableStringBuilder();
        int stringRes;
        switch (type) {
            case EXPORT_TRACKS:
                stringRes = R.string.export_destination_tracks;
                break;
            case EXPORT_POINTS:
                stringRes = R.string.export_destination_points;
                break;
            case IMPORT_TRACKS:
            case IMPORT_POINTS:
                // Both import types share one source resource, while each export type has its own
                // destination resource.
                stringRes = R.string.import_source;
                break;
            default:
                Logger.unexpectedBranch();
                return null;
        }

        String str = context.getString(stringRes, fileName);
        SpannableString spannableString = new SpannableString(str);
        // The search is case-sensitive and finds the first occurrence. If the formatted text lacks
        // the name, start is -1 and no span is set; a name found at offset 9 with 5 characters is
        // bolded from 9 to 14.
        int start = StringsKt.indexOf(str, fileName, 0, false);
        if (start >= 0) {
            int end = start + fileName.length();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        res.append(spannableString);
        return new SpannableString(res);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StartMessage)) {
            return false;
        } else {
            StartMessage that = (StartMessage)other;
            return this.fileName.equals(that.fileName);
        }
    }

    @Override
    public int hashCode() {
        return this.fileName.hashCode();
    }

    @Override
    public String toString() {
        return "Start(fileName=" + this.fileName + ")";
    }
}
