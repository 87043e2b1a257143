package app.map.overlay

/**
 * The state of the map's tools when no measuring or drawing is going on.
 */
data object ToolsIdle
