package app.ui.helpers

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import ru.obtavia.R

/**
 * View helpers shared by the screens.
 */
object ViewUtils {

    /**
     * Metres below a kilometre as whole metres (12.9 gives 12 m), longer ones in kilometres.
     */
    @JvmStatic
    fun formatDistance(distance: Float, context: Context): String =
        if (distance < 1000f) context.getString(R.string.distance_m, distance.toInt())
        else context.getString(R.string.distance_km, distance / 1000f)

    /**
     * Pads the view by the window insets of the given WindowInsetsCompat.Type mask (10: navigation
     * bars and keyboard) on top of its own padding, again on each change of the insets.
     */
    @JvmStatic
    fun applyPaddingInsets(view: View, insetTypes: Int) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(insetTypes)
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
    }

    /**
     * Density-independent pixels to pixels by the display's density (16 gives 42 at a density of
     * 2.625), as CallbackDispatcher's side margins read it.
     */
    @JvmStatic
    fun dipToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * The outline colour that stands out from text filled by night mode's choice (the background
     * colour at night, else the main text colour): the main text colour at night, else the
     * background colour.
     */
    @JvmStatic
    fun getThemeTextColor(context: Context, isNightMode: Boolean): Int =
        context.resources.getColor(if (isNightMode) R.color.textColorPrimary else R.color.colorBackground, context.theme)
}
