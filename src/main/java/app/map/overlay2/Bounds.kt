package app.map.overlay2

import app.models.BoundingBox

/**
 * A camera target that fits the map to [bounds], keeping [padding] pixels free at the bottom.
 */
data class Bounds(val bounds: BoundingBox, val padding: Int)
