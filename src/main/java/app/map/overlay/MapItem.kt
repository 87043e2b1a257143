package app.map.overlay

/**
 * An element drawn on the map; the map keeps its elements by id.
 */
interface MapItem {
    val id: String
}
