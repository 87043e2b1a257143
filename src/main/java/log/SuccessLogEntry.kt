/*
 * Builds the log line for a successful operation with the same layout as ErrorExportLogEntry:
 * name, optional path and tab. The entry ends with log_status_success colored
 * colorSecondaryVariant.
 */
package log

import android.content.Context
import android.text.SpannableString
import androidx.core.text.buildSpannedString
import ru.obtavia.R
import ru.obtavia.app.models.OperationType

data class SuccessLogEntry(
    val name: String,
    val path: String
) : OperationMessage() {

    /**
     * For callers without a path, "" is passed, which the isBlank check skips. Since path takes
     * part in equals, SuccessLogEntry("a") equals SuccessLogEntry("a", "").
     */
    constructor(name: String) : this(name, "")

    override fun buildMessage(type: OperationType, context: Context): SpannableString {
        return SpannableString(buildSpannedString {
            append("\n\n")
            append(SpannableString(name))
            if (!path.isBlank()) {
                append(
                    context.createColoredText(
                        R.string.log_path,
                        R.color.textColorSecondary,
                        postFix = path
                    )
                )
            }
            append(SpannableString(context.getString(R.string.log_tab)))
            append(
                context.createColoredText(
                    R.string.log_status_success,
                    R.color.colorSecondaryVariant
                )
            )
        })
    }

    override fun toString(): String = "Success(name=$name, path=$path)"
}
