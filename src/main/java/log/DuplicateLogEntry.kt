/*
 * Builds the log line for an item reported as a duplicate: a blank line, the item's name, the
 * log_tab string, then log_status_duplicate in colorTertiary with duplicateName passed as an extra
 * argument.
 */
package log

import android.content.Context
import android.text.SpannableString
import androidx.core.text.buildSpannedString
import ru.obtavia.R
import ru.obtavia.app.models.OperationType

data class DuplicateLogEntry(
    val name: String,
    val duplicateName: String

) : OperationMessage() {

    /**
     * The type argument is not read, so the message is the same for every OperationType.
     */
    override fun buildMessage(type: OperationType, context: Context): SpannableString {
        return SpannableString(buildSpannedString {
            append("\n\n")
            append(SpannableString(name))
            append(SpannableString(context.getString(R.string.log_tab)))
            append(
                context.createColoredText(
                    R.string.log_status_duplicate,
                    R.color.colorTertiary,
                    duplicateName
                )
            )
        })
    }

    /**
     * Gives the data-class fields under a shorter label, e.g. Duplicate(name=a, duplicateName=b).
     */
    override fun toString(): String = "Duplicate(name=$name, duplicateName=$duplicateName)"
}
