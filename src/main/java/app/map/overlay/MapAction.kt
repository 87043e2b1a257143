package app.map.overlay

/**
 * An action of the map's controls, handed to the map screen.
 */
sealed class MapAction
