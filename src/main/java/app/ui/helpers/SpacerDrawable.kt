package app.ui.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** An empty (transparent) drawable [sizeDp] dp wide and high, drawn as a gap by a divider decoration. */
fun createSpacerDrawable(context: Context, sizeDp: Int): Drawable {
    val px = (sizeDp * context.resources.displayMetrics.density).toInt()
    return GradientDrawable().apply {
        setColor(Color.TRANSPARENT)
        setSize(px, px)
    }
}
