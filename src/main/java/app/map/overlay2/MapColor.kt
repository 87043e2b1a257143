package app.map.overlay2

import ru.obtavia.R

/**
 * Colours of points, tracks and regions, stored by name. NO is the transparent "no colour" choice,
 * offered by the colour picker only on request.
 */
enum class MapColor(val fillColorRes: Int, val strokeColorRes: Int) {
    GREEN(R.color.mapColorGreen, R.color.mapColorGreen),
    BLACK(R.color.mapColorBlack, R.color.mapColorBlack),
    WHITE(R.color.mapColorWhite, R.color.mapColorStroke),
    RED(R.color.mapColorRed, R.color.mapColorRed),
    MAGENTA(R.color.mapColorMagenta, R.color.mapColorMagenta),
    BLUE(R.color.mapColorBlue, R.color.mapColorBlue),
    YELLOW(R.color.mapColorYellow, R.color.mapColorStroke),
    MAROON(R.color.mapColorMaroon, R.color.mapColorMaroon),
    NO(android.R.color.transparent, R.color.mapColorStroke);

    companion object {
        /**
         * The colours a picker shows, NO left out.
         */
        @JvmStatic
        val colors: List<MapColor> = entries.filter { it != NO }

        /**
         * The colour of that name; null or an unknown name gives NO.
         */
        @JvmStatic
        fun fromString(name: String?): MapColor = entries.firstOrNull { it.name == name } ?: NO

        @JvmStatic
        fun parse(name: String?): MapColor = fromString(name)

        @JvmStatic
        fun toMapColor(name: String?): MapColor = fromString(name)
    }
}
