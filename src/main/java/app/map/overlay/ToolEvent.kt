package app.map.overlay

/**
 * An event of the map's tools, passed from the screen to the map view model.
 */
abstract class ToolEvent
