package utils

import android.content.Context
import android.content.res.Resources
import android.location.Location
import app.models.MapLatLng

/**
 * dp to pixels by the display density, for widths of map lines.
 */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * dp to whole pixels by this context's display density.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * Metres between two points along the ellipsoid.
 */
fun distanceBetween(from: MapLatLng, to: MapLatLng): Float {
    val results = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
    return results[0]
}
