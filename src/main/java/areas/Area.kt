package areas

import app.models.region.RegionPoint
import app.models.region.RegionWithPoints

/** A region with its points as the map draws it (a saved region, or the region tool's draft). */
class Area(val region: RegionWithPoints) {
    /** The region's points, in the order they were set. */
    val points: List<RegionPoint> get() = region.points.filterIsInstance<RegionPoint>()

    fun id(): String = region.region.id
}
