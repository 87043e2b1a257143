package listeners

import app.map.overlay.MapAction

/**
 * Receives the actions of the map's controls.
 */
typealias MapUIEventListener = (MapAction) -> Unit
