/*
 * Builds the log line for a track with no content: a blank line, the name, the log_tab string and
 * log_status_empty_track in colorTertiary. The path defaults to an empty string and shows up only
 * in toString, never in the message.
 */
package log

import android.content.Context
import android.text.SpannableString
import androidx.core.text.buildSpannedString
import ru.obtavia.R
import ru.obtavia.app.models.OperationType

data class EmptyTrackLogEntry(
    val name: String,
    val path: String = ""
) : OperationMessage() {

    override fun buildMessage(type: OperationType, context: Context): SpannableString {
        return SpannableString(buildSpannedString {
            append("\n\n")
            append(SpannableString(name))
            append(SpannableString(context.getString(R.string.log_tab)))
            append(
                context.createColoredText(
                    R.string.log_status_empty_track,
                    R.color.colorTertiary
                )
            )
        })
    }

    override fun toString(): String = "EmptyTrack(name=$name, path=$path)"
}
