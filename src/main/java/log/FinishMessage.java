/*
 * Builds a summary log entry for an import or export run from three values: the count of items
 * that succeeded, the total count, and whether a warning may be added. buildMessage chooses
 * resources by operation type in four passes: a bold heading, a pluralised success count, a
 * pluralised total, and, for exports only, an optional warning line. Any type outside the four
 * import and export values is reported through Logger.unexpectedBranch and makes the method return
 * null.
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

public final class FinishMessage extends OperationMessage {
    public final int successItems;
    public final int allItems;
    /**
     * Matters only for the two export types; for imports the warning text is empty and is never
     * appended.
     */
    public final boolean needWarning;

    public FinishMessage(int successItems, int allItems, boolean needWarning) {
        this.successItems = successItems;
        this.allItems = allItems;
        this.needWarning = needWarning;
    }

    @Override
    public SpannableString buildMessage(OperationType type, Context context) {
        SpannableStringBuilder res = new SpannableStringBuilder();
        res.append("\n");
        String str;
        switch (type) {
            case IMPORT_TRACKS:
            case IMPORT_POINTS:
                str = context.getString(R.string.import_finish);
                break;
            case EXPORT_TRACKS:
            case EXPORT_POINTS:
                str = context.getString(R.string.export_finish);
                break;
            default:
                Logger.unexpectedBranch();
                return null;
        }

        SpannableString boldText = new SpannableString(str);
        // The bold span covers the heading and nothing more, because it is set on boldText before
        // that text is appended.
        boldText.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        res.append(boldText);
        String success;
        switch (type) {
            case EXPORT_TRACKS:
                // getQuantityString uses the count both to pick the plural form and as the format
                // argument; with 1 success and 5 total, the success string is built for 1 and the
                // total string below for 5.
                success = context.getResources().getQuantityString(R.plurals.plurals_tracks_start_export, successItems, successItems);
                break;
            case EXPORT_POINTS:
                success = context.getResources().getQuantityString(R.plurals.plurals_points_start_export, successItems, successItems);
                break;
            case IMPORT_TRACKS:
                success = context.getResources().getQuantityString(R.plurals.plurals_tracks_start_import, successItems, successItems);
                break;
            case IMPORT_POINTS:
                success = context.getResources().getQuantityString(R.plurals.plurals_points_start_import, successItems, successItems);
                break;
            default:
                Logger.unexpectedBranch();
                return null;
        }

        String finished;
        switch (type) {
            case EXPORT_TRACKS:
            case IMPORT_TRACKS:
                finished = context.getResources().getQuantityString(R.plurals.plurals_tracks_end, allItems, allItems);
                break;
            case EXPORT_POINTS:
            case IMPORT_POINTS:
                finished = context.getResources().getQuantityString(R.plurals.plurals_points_end, allItems, allItems);
                break;
            default:
                Logger.unexpectedBranch();
                return null;
        }

        // The two counts are joined by one space and follow the heading directly, with no newline
        // between them.
        res.append(success + " " + finished);
        switch (type) {
            case EXPORT_TRACKS:
                str = context.getString(R.string.export_tracks_finish_warning);
                break;
            case EXPORT_POINTS:
                str = context.getString(R.string.export_points_finish_warning);
                break;
            default:
                str = "";
        }

        // needWarning on an export appends a newline and the warning text. needWarning on an
        // import appends nothing, because the empty string counts as blank.
        if (needWarning && !StringsKt.isBlank(str)) {
            res.append("\n");
            res.append(new SpannableString(str));
        }

        // Every successful build ends with a newline after the counts or the warning.
        res.append("\n");
        return new SpannableString(res);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FinishMessage)) {
            return false;
        } else {
            FinishMessage that = (FinishMessage)other;
            if (this.successItems != that.successItems) {
                return false;
            } else if (this.allItems != that.allItems) {
                return false;
            } else {
                return this.needWarning == that.needWarning;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.successItems);
        // Fields combine as 31 * previous + next: for 2, 3 and true this gives 31 * 2 + 3 = 65,
        // then 31 * 65 + 1231 = 3246. Doing the arithmetic in long and casting back to int wraps
        // the same way int arithmetic would.
        result = (int)(31L * (long)result + (long)Integer.hashCode(this.allItems));
        return (int)(31L * (long)result + (long)Boolean.hashCode(this.needWarning));
    }

    @Override
    public String toString() {
        return "Finish(successItems=" + this.successItems + ", allItems=" + this.allItems + ", needWarning=" + this.needWarning + ")";
    }
}
