/*
 * Builds the log line for a failed export as one SpannableString: a blank line, the name, the path
 * in textColorSecondary when it is not blank, the log_tab string, and log_status_error in
 * textColorError.
 */
package log

import android.content.Context
import android.text.SpannableString
import androidx.core.text.buildSpannedString
import ru.obtavia.R
import ru.obtavia.app.models.OperationType

data class ErrorExportLogEntry(
    val name: String,
    val path: String,
) : OperationMessage() {
    override fun buildMessage(type: OperationType, context: Context): SpannableString {
        return SpannableString(buildSpannedString {
            append("\n\n")
            append(SpannableString(name))

            // isBlank also treats a whitespace-only path as absent. For example, a path of "  "
            // gives only name, tab and error status, with no path part.
            if (!path.isBlank()) {
                append(
                    context.createColoredText(
                        R.string.log_path,
                        R.color.textColorSecondary,
                        postFix = path
                    )
                )
            }
            // The tab string comes after the optional path, so the status always ends the entry.
            append(SpannableString(context.getString(R.string.log_tab)))
            append(
                context.createColoredText(
                    R.string.log_status_error,
                    R.color.textColorError,
                )
            )
        })
    }

    override fun toString(): String = "ErrorExport(name=$name, path=$path)"
}
