package app.models

/**
 * Where a point's coordinate comes from: none chosen, the device's location, the map's centre, or
 * coordinates typed in.
 */
enum class CoordinateSourceType { NONE, CURRENT_LOCATION, CENTER_SCREEN, CUSTOM }
