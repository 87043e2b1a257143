package app.map.overlay

/**
 * What a map element stands for (a point, region, scheme or track), read back when it is clicked.
 */
sealed class MapItemTag

data object EmptyMapTag : MapItemTag()
