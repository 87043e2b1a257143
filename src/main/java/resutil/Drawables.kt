package resutil

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawable resources. */
object Drawables {
    /** The drawable of [res], or null when it can't be had. */
    fun load(context: Context, res: Int): Drawable? = ContextCompat.getDrawable(context, res)
}
