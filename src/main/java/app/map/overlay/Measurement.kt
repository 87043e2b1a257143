package app.map.overlay

import app.models.region.Region
import app.models.region.RegionPoint
import app.models.region.RegionWithPoints

/**
 * A state of the measuring tool: the region drawn so far, point by point (a Ruler draws none, so
 * its region is empty).
 */
open class Measurement(val region: RegionWithPoints = RegionWithPoints(Region(color = ""), emptyList<RegionPoint>()))
