/*
 * Pairs an icon resource id with a tint color that may be null.
 */
package app.map.overlay

data class MarkerIcon(
    val iconRes: Int,
    val tintColor: Int?
)
