package models

import app.map.overlay.MapItem

/**
 * A stored thing the map shows (MapController.addElementsSuspending and applyToAll take a list of
 * them): the map elements that draw it.
 */
interface MapFeature {
    val mapItems: List<MapItem>
}
