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
}
