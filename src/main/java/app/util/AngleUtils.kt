package app.util

/**
 * Angle helpers for map bearings.
 */
object AngleUtils {

    /**
     * The angle in degrees brought into 0 <= a < 360: 360 gives 0, -90 gives 270.
     */
    @JvmStatic
    fun normalizeDegrees(degrees: Float): Float {
        val a = degrees % 360f
        return if (a < 0f) a + 360f else a
    }
}
