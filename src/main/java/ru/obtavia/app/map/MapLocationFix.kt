package ru.obtavia.app.map

import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import app.map.MapController
import app.map.overlay.MapCircle
import app.map.overlay.MapPolyline
import app.map.overlay.MarkerPriority
import app.models.CircleRulerType
import app.models.LocationMarkerIcon
import app.models.MapLatLng
import app.span.OutlinedTextSpan
import app.ui.helpers.ViewUtils
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import ru.obtavia.R

/**
 * A location fix on the map, as the pending MapFragmentHandler's kind 2 (handleUserLocation) draws it: the speed in
 * km/h on the map's widget, outlined in the colours of the on-screen colours flag; the fix to the map view, save in
 * ANIMATE mode, whose marker is the widget's animated one (moveMarkerToLocation, the handler's
 * drawAnimatedLocationMarker); the two range circles of the picked CircleRulerType around it (none removes them); and
 * the azimuth line along the fix's bearing while azimuth_enabled is on (longer as the map zooms out; removed when off).
 */
fun MapFragment.handleUserLocation(location: Location) {
    val widget = binding.mapUIWidget
    val nightMode = viewModel.zoomButtonsEnabled.value
    // Location.speed is in m/s, and 3.6 converts it to km/h: 5 m/s gives 18.
    val speedText = SpannableString(widget.context.getString(R.string.map_movement_speed_units, 3.6f * location.speed))
    speedText.setSpan(
        OutlinedTextSpan(ViewUtils.getThemeTextColor(widget.context, nightMode), widget.resources.getDimension(R.dimen.movement_speed_stroke_width)),
        0, speedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    widget.findViewById<TextView>(R.id.speed)!!.run {
        // The fill flips with the flag so that it stands out from the outline.
        setTextColor(resources.getColor(if (nightMode) R.color.colorBackground else R.color.textColorPrimary, context.theme))
        text = speedText
    }

    val map = mapView as MapController<*>?
    if (viewModel.mapStyle.value != LocationMarkerIcon.ANIMATE) map?.onLocationChanged(location)
    moveMarkerToLocation(location)
    if (map == null) return

    // Both circles have fixed ids, so none removes exactly the two that another type draws.
    val position = ViewUtils.toLatLng(location)
    val circles = viewModel.circleRulerType.value as CircleRulerType
    if (circles == CircleRulerType.NONE_CIRCLE_RULER) {
        map.removeElementIds(listOf("circle_radius_small", "circle_radius_big"))
    } else {
        map.addElements(listOf(
            MapCircle("circle_radius_small", position, circles.smallRadius, ViewUtils.dipToPx(1)),
            MapCircle("circle_radius_big", position, circles.bigRadius, ViewUtils.dipToPx(1)),
        ))
    }

    if (viewModel.compassEnabled.value as Boolean) {
        val zoom = map.currentZoom ?: return
        // 100 m at zoom 20, doubled for each whole level below it, at most 14 times: 3,200 m at zoom 15.
        val delta = (20 - zoom.toFloat()).toInt()
        val angularDistance = 100.0 * 2.0.pow(if (delta < 14) delta else 14) / 6378137
        // The great-circle destination from the fix along its bearing (0, due north, when it has none).
        val bearing = location.bearing * (PI / 180)
        val lat = position.latitude * (PI / 180)
        val endLat = asin(sin(lat) * cos(angularDistance) + cos(bearing) * sin(angularDistance) * cos(lat))
        val endLng = position.longitude * (PI / 180) +
            atan2(sin(bearing) * sin(angularDistance) * cos(lat), cos(angularDistance) - sin(lat) * sin(endLat))
        map.updateElement(
            MapPolyline("azimuth_line", listOf(position, MapLatLng(endLat * 180 / PI, endLng * 180 / PI)), ViewUtils.dipToPx(3), R.color.azimuthLineColor, MarkerPriority.PRIORITY_2),
            true,
        )
    } else {
        map.removeElement("azimuth_line", true)
    }
}
