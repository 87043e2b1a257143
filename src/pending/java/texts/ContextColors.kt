package texts

import android.content.Context

/** Text resources with their styling (spans, links) kept, as the screens show them. */
object ContextColors {
    /** The styled text of resId; with args, the formatted string of resId instead. */
    @JvmStatic
    fun getText(context: Context, resId: Int, args: Array<out Any?>?): CharSequence =
        if (args == null) context.getText(resId) else context.getString(resId, *args)
}
