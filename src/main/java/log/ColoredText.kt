package log

import android.content.Context
import android.text.SpannableString

/**
 * The log entries' form of [OperationMessage.createColoredText]: the string resource in one color,
 * formatted with [postFix] when one is given.
 */
fun Context.createColoredText(stringRes: Int, colorRes: Int, postFix: Any? = null): SpannableString =
    OperationMessage.createColoredText(this, stringRes, colorRes, postFix)
