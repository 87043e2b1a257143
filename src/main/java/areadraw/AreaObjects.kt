package areadraw

import app.map.overlay.MapItem
import app.map.overlay.MapPolygon
import app.map.overlay.Region
import app.map.overlay2.MapColor
import app.models.MapLatLng
import areas.Area
import utils.dpToPx

/** The map element of a region: a polygon in the region's colour. */
object AreaObjects {
    /**
     * The region as a polygon. [widthDp] is the outline width; a [selected] region gets it
     * doubled. Kind 1 (a width of 1, the region tool's draft) is drawn under the "tools_" id
     * prefix, so closing the tool removes it; saved regions go under "region|" (RegionWithPoints.regionKey,
     * the id the region sheet's delete asks the map to remove).
     */
    fun create(area: Area, selected: Boolean, widthDp: Int): MapItem {
        val color = MapColor.fromString(area.region.region.color)
        val prefix = if (widthDp == 1) "tools_" else "region|"
        return MapPolygon(
            id = prefix + area.id(),
            points = area.points.map { MapLatLng(it.latitude, it.longitude) },
            width = dpToPx(if (selected) widthDp * 2 else widthDp),
            strokeColor = color.strokeColorRes,
            fillColor = color.fillColorRes,
            tag = Region(area.id()),
        )
    }
}
