package app.water

import android.os.Bundle

/** Navigation-argument lookups on a Bundle. */
object ArgsBundle {
    /** Whether [bundle] holds [key], after pointing its class loader at [argsClass]'s, as generated argument classes read a bundle. */
    @JvmStatic
    fun x(bundle: Bundle, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
