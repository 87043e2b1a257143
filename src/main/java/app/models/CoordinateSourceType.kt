package app.models

/**
 * Where a point's coordinate comes from: the device's location, the map's centre, coordinates typed
 * in, or none chosen. The two automatic sources come first: the point screen's save keeps the one a
 * point was entered with by its ordinal, 0 or 1 (SavePointBlock).
 */
enum class CoordinateSourceType { CURRENT_LOCATION, CENTER_SCREEN, CUSTOM, NONE }
