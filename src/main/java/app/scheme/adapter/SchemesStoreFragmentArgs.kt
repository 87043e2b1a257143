/*
 * Holds the navigation arguments for the schemes store screen, rebuilt from a Bundle by
 * fromBundle. All three keys must be present. water_id_arg and water_name_arg must also hold
 * non-null strings, while scheme_id_arg may hold null. Any violation throws
 * IllegalArgumentException.
 */
package app.scheme.adapter

import android.os.Bundle
import androidx.navigation.NavArgs

data class SchemesStoreFragmentArgs(
        val waterIdArg: String,
        val waterNameArg: String,
        val schemeIdArg: String?
    ) : NavArgs {

    companion object {


        @JvmStatic
        fun fromBundle(bundle: Bundle): SchemesStoreFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = SchemesStoreFragmentArgs::class.java.getClassLoader()
            if (!bundle.containsKey("water_id_arg")) {
                throw IllegalArgumentException("Required argument \"water_id_arg\" is missing and does not have an android:defaultValue")
            }
            val waterId = bundle.getString("water_id_arg")
                ?: throw IllegalArgumentException("Argument \"water_id_arg\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("water_name_arg")) {
                throw IllegalArgumentException("Required argument \"water_name_arg\" is missing and does not have an android:defaultValue")
            }
            val waterName = bundle.getString("water_name_arg")
                ?: throw IllegalArgumentException("Argument \"water_name_arg\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("scheme_id_arg")) {
                throw IllegalArgumentException("Required argument \"scheme_id_arg\" is missing and does not have an android:defaultValue")
            }
            // schemeId stays null when the key holds null, and SchemesStoreCollector then skips
            // scrolling to a scheme.
            val schemeId = bundle.getString("scheme_id_arg")

            return SchemesStoreFragmentArgs(waterId, waterName, schemeId)
        }
    }
}
