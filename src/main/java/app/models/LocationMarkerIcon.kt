package app.models

/**
 * The icon of the user's position on the map; ANIMATE has no static drawable.
 */
enum class LocationMarkerIcon {
    STANDARD,
    CAR,
    BOAT,
    ARROW_1,
    ARROW_2,
    ARROW_3,
    ANIMATE
    ;

    /** What the map settings store and the spinner selects: the position in [entries]. */
    @JvmField val id: Int = ordinal
}
