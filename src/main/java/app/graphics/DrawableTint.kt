package app.graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tinted copies of drawables.
 */
object DrawableTint {

    /**
     * The drawable resource tinted with the colour; the copy is mutated, so other users of the
     * resource keep their look. Null when the resource can't be loaded.
     */
    @JvmStatic
    fun tinted(context: Context, drawableRes: Int, color: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
        DrawableCompat.setTint(drawable, color)
        return drawable
    }
}
