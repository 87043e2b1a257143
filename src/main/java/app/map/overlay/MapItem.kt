package app.map.overlay

/**
 * An element drawn on the map; the map keeps its elements by id.
 */
sealed interface MapItem {
    val id: String
}
