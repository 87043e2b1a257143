package initializers

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * A lazy initializer over a [Context]; [kind] picks what it makes. 5 opens the app's default
 * shared preferences, where the map settings are kept.
 */
class ContextInitializer(val context: Context, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The User-Agent of the tile requests: the app's package name, as the osmdroid map sends it.
        4 -> context.packageName
        5 -> PreferenceManager.getDefaultSharedPreferences(context)
        else -> throw IllegalArgumentException("No initializer of kind $kind")
    }
}
