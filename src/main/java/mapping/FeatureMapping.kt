package mapping

import app.map.overlay.MapItem
import models.MapFeature

/**
 * Hands each map element that draws the feature to block, in order.
 */
inline fun convertFeature(feature: MapFeature, block: (MapItem) -> Unit) {
    feature.mapItems.forEach(block)
}
