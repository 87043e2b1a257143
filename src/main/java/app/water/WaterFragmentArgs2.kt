/*
 * Navigation arguments for the water screen, read from a Bundle under three string keys. Any key
 * that is absent becomes null.
 */
package app.water

import android.os.Bundle
import app.water.ArgsBundle as c_2

data class WaterFragmentArgs2(
    val waterId: String?,
    val waterName: String?,
    val schemeId: String?
) : androidx.navigation.NavArgs {

    override fun toString(): String =
        "WaterFragmentArgs(waterIdArg=" + waterId + ", waterNameArg=" + waterName + ", schemeIdArg=" + schemeId + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WaterFragmentArgs2 {
            // Presence of water_id_arg is checked through c_2.x, while the other two keys use
            // containsKey; a key that is present can still hold a null string.
            val waterId = if (c_2.x(bundle, WaterFragmentArgs2::class.java, "water_id_arg")) {
                bundle.getString("water_id_arg")
            } else null

            val waterName = if (bundle.containsKey("water_name_arg")) {
                bundle.getString("water_name_arg")
            } else null

            val schemeId = if (bundle.containsKey("scheme_id_arg")) {
                bundle.getString("scheme_id_arg")
            } else null

            return WaterFragmentArgs2(waterId, waterName, schemeId)
        }
    }
}
