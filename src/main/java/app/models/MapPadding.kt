package app.models

/**
 * How far the bottom sheet covers the map, for offsetting the camera target.
 */
enum class MapPadding {
    COLLAPSED,
    HALFEXPANDED
}
