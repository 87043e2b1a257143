package app.coordinates

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the coordinates converter dialog (nav_coordinates_converter_dialog): the
 * coordinate to start from and an optional title, which the dialog shows as its first text.
 */
data class CoordinateValue(
    val latitude: Float,
    val longitude: Float,
    val title: String? = null,
) : NavArgs {

    /** The text the dialog starts with: the title, or null when none was passed. */
    val text: String? get() = title

    companion object {
        /** latitude and longitude are required; title defaults to null. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoordinateValue {
            bundle.classLoader = CoordinateValue::class.java.classLoader
            require(bundle.containsKey("latitude")) { "Required argument \"latitude\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("longitude")) { "Required argument \"longitude\" is missing and does not have an android:defaultValue" }
            return CoordinateValue(
                bundle.getFloat("latitude"),
                bundle.getFloat("longitude"),
                if (bundle.containsKey("title")) bundle.getString("title") else null,
            )
        }
    }
}
