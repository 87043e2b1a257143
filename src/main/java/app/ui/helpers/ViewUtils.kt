package app.ui.helpers

import android.content.Context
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
}
