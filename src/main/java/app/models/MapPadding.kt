package app.models

/**
 * How far the bottom sheet covers the map, for offsetting the camera target.
 */
enum class MapPadding {
    COLLAPSED,
    HALFEXPANDED
    ;

    /** What the map settings store and the spinner selects: the position in [entries]. */
    @JvmField val id: Int = ordinal
}
