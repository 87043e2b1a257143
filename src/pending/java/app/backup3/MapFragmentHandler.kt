/*
 * Routes values from four kinds of flow into a map fragment: the kind number given at construction
 * decides both which fragment member getFunctionDelegate reports and which branch of emit handles
 * each value. Kind 0 takes map view events such as marker taps, bearing changes, layout readiness,
 * camera moves, long taps and clicks, and updates the view model, the widget and navigation. Kind
 * 1 applies camera states to the map controller, and kind 2 renders each new location as speed
 * text, marker, range circles and an azimuth line. Any other kind only redraws the animated
 * location marker. The fragment's binding is cast to MapUIWidgetHolder on each use, and the map
 * view is read as a nullable MapController, so map-side work is skipped while it is null.
 */
package app.backup3

import android.app.Dialog
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.binding.ShareOptionsDialog
import app.map.MapController
import app.map.overlay.BearingChangeEvent
import app.map.overlay.CameraMove
import app.map.overlay.CameraMoveEnded
import app.map.overlay.CameraMoveEvent
import app.map.overlay.LayoutReadyEvent
import app.map.overlay.MapCircle
import app.map.overlay.MapClickEvent
import app.map.overlay.MapLongTapEvent
import app.map.overlay.MapPolyline
import app.map.overlay.MapViewEvent
import app.map.overlay.MarkerClickEvent
import app.map.overlay.MarkerPriority
import app.map.overlay.Measurement
import app.map.overlay.Point2
import app.map.overlay.Region2
import app.map.overlay.Ruler
import app.map.overlay.Scheme
import app.map.overlay.ToolsIdle
import app.map.overlay.Track
import app.map.overlay2.Bounds
import app.map.overlay2.CameraState
import app.map.overlay2.PointMarker
import app.map.ui.MapLinkClickListener
import app.map.ui.MapUIWidgetHolder
import app.map.ui.MapWidgetClickListener
import app.models.CircleRulerType
import app.models.Compass
import app.models.CompassBearingState
import app.models.FixedNorth
import app.models.FixedNorthBearingState
import app.models.LocationMarkerIcon
import app.models.MapLatLng
import app.span.OutlinedTextSpan
import app.ui.helpers.ViewUtils
import kotlin.jvm.internal.FunctionAdapter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.obtavia.R
import ru.obtavia.app.map.MapFragment

/**
 * The kind is fixed for the object's life; a value whose type does not match the cast in that
 * kind's branch of emit fails with ClassCastException.
 */
class MapFragmentHandler(
    val fragment: MapFragment,
    val kind: Int,
) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * Kinds 0, 1 and 2 map to distinct fragment members and every other number falls to
     * drawAnimatedLocationMarker, so kinds 3 and 9, for example, report the same delegate and
     * compare equal below.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> fragment::mapViewEventListener
            1 -> fragment::handleCameraStateUpdate
            2 -> fragment::handleUserLocation
            else -> fragment::drawAnimatedLocationMarker
        }

    /**
     * The returns inside the branches leave emit entirely, which is harmless because no branch has
     * work after its when.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a MapViewEvent fails this cast, and a MapViewEvent subtype
                // not listed here reaches the final else and throws NoWhenBranchMatchedException.
                when (val event = value as MapViewEvent) {
                    is MarkerClickEvent -> {
                        val tag = event.tag

                        val holder = fragment.binding as MapUIWidgetHolder

                        val widget = holder.widget

                        // Unlocking and reporting the tag happen before the tag type is checked,
                        // so both also run for tags that end in the early return below.
                        if (widget.locked) widget.unlock()
                        fragment.viewModel.onMarkerTag(tag)
                        val direction = when (tag) {
                            is Point2 -> ActionMapToPoint(tag.id)
                            is Track -> ActionMapToTrack(tag.id)
                            is Region2 -> fragment.viewModel.run {
                                // For a region with id 7 the key is "region|7"; the fetch is
                                // launched on the view model's scope, so navigation goes ahead at
                                // once without waiting for it, and the fetch is not tied to the
                                // fragment's view.
                                val key = "region|" + tag.id
                                viewModelScope.launch {
                                    fetchRegion(key)
                                }
                                ActionMapToRegion(tag.id)
                            }
                            is Scheme -> ActionMapToScheme(tag.id)
                            else -> {
                                // Unrecognised tag types skip navigation, and this return leaves
                                // emit.
                                return
                            }
                        }

                        ViewUtils.navigateIfCurrent(
                            fragment.findNavController(),
                            direction,
                            null,
                        )
                    }
                    is BearingChangeEvent -> {
                        val bearing = event.bearing

                        val viewModel = fragment.viewModel

                        // Only the bearing is replaced and the mode is kept: fixed north stays
                        // fixed north and compass stays compass, so a stored Compass with a new
                        // bearing of 45 is saved as CompassBearingState(45). FixedNorth is matched
                        // by equality, the other three by type.
                        val currentRotation = viewModel.cameraRotation.value

                        viewModel.compassRepository.saveCameraRotation(
                            when {
                                currentRotation == FixedNorth -> {
                                    FixedNorthBearingState(bearing)
                                }
                                currentRotation is Compass -> {
                                    CompassBearingState(bearing)
                                }
                                currentRotation is FixedNorthBearingState -> {
                                    FixedNorthBearingState(bearing)
                                }
                                currentRotation is CompassBearingState -> {
                                    CompassBearingState(bearing)
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        )

                        val holder = fragment.binding as MapUIWidgetHolder

                        // The compass indicator gets the same raw bearing that was just saved.
                        holder.widget.setMapCompassRotationBearing(bearing)
                    }
                    LayoutReadyEvent -> {
                        fragment.applyNightTheme()

                        val holder = fragment.binding as MapUIWidgetHolder

                        val widget = holder.widget

                        // Controls are reset before the listeners are attached, the same reset a
                        // plain map click performs.
                        widget.resetControlsState()

                        val b = widget.binding

                        // The number passed with each button is the only thing that tells the
                        // shared listener type which button fired, so two buttons given the same
                        // number would act alike.
                        b.zoomIn.setOnClickListener(MapWidgetClickListener(widget, 0))
                        b.zoomOut.setOnClickListener(MapWidgetClickListener(widget, 1))
                        b.locate.setOnClickListener(MapWidgetClickListener(widget, 2))
                        b.layers.setOnClickListener(MapWidgetClickListener(widget, 3))
                        b.tilt.setOnClickListener(MapWidgetClickListener(widget, 4))
                        b.rotate.setOnClickListener(MapWidgetClickListener(widget, 5))
                        b.compass.setOnClickListener(MapWidgetClickListener(widget, 6))
                        b.traffic.setOnClickListener(MapWidgetClickListener(widget, 7))
                        b.search.setOnClickListener(MapWidgetClickListener(widget, 8))
                        b.settings.setOnClickListener(MapWidgetClickListener(widget, 9))
                        b.share.setOnClickListener(MapWidgetClickListener(widget, 11))
                        b.toolsMenu.setOnClickListener(MapWidgetClickListener(widget, 15))
                        b.reset.setOnClickListener(MapWidgetClickListener(widget, 16))
                        b.back.setOnClickListener(MapWidgetClickListener(widget, 17))
                        b.add.setOnClickListener(MapWidgetClickListener(widget, 18))
                        b.remove.setOnClickListener(MapWidgetClickListener(widget, 19))
                        b.undo.setOnClickListener(MapWidgetClickListener(widget, 20))
                        b.done.setOnClickListener(MapWidgetClickListener(widget, 21))
                        // The link button uses its own listener type, which also receives the
                        // widget's binding.
                        b.link.setOnClickListener(MapLinkClickListener(b, widget))

                        // The last known location is bound only when permission is granted;
                        // otherwise the map starts without it.
                        if (fragment.viewModel.isLocationPermissionGranted()) {
                            fragment.bindLastKnownLocation()
                        }

                        // Each launch runs refreshCameraItems in its own coroutine on the view
                        // lifecycle scope, so these are cancelled when the fragment's view is
                        // destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.refreshCameraItems()
                        }

                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.refreshCameraItems()
                        }

                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.refreshCameraItems()
                        }

                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.refreshCameraItems()
                        }

                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.refreshCameraItems()
                        }

                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.refreshCameraItems()
                        }

                        (fragment.mapView as MapController?)?.run {
                            // The map is invalidated only when a map view exists.
                            invalidate2()
                        }

                        // While a ruler or measurement tool is active, the layers panel is hidden
                        // after the controls reset above.
                        if (fragment.viewModel.rulerState.value !is ToolsIdle) {

                            val holder = fragment.binding as MapUIWidgetHolder

                            holder.widget.hideLayers()
                        }
                    }
                    CameraMoveEnded -> {
                        fragment.viewModel.run {
                            // Camera-move end sets loadingState to true, and the CameraMoveEvent
                            // branch below sets it back to false.
                            loadingState.value = true
                            // settingsFlag must hold a Boolean here; when it is true, the
                            // screen-fixed state is cleared after each camera move.
                            if (settingsFlag.value as Boolean) {
                                setScreenFixed(false)
                            }
                        }
                    }
                    is CameraMove -> {
                        // tryEmit never suspends, so this signal is dropped rather than awaited if
                        // scaleState cannot take it at once.
                        fragment.viewModel.scaleState.tryEmit(Unit)

                        val zoom = event.zoom
                        val lat = event.latitude
                        val resolution = event.resolution

                        // Zoom with latitude is preferred; the resolution is used only when either
                        // of them is missing, and with neither the scale widgets keep their old
                        // values.
                        if (zoom != null && lat != null) {
                            val holder = fragment.binding as MapUIWidgetHolder

                            val widget = holder.widget
                            val widgetBinding = widget.binding

                            widgetBinding.scaleBar.calculator?.let { calculator ->
                                calculator.zoom = zoom
                                calculator.latitude = lat
                            }

                            // The grid step follows the scale bar's meters per pixel, so it is
                            // read after the calculator has been updated; a null result leaves the
                            // grid as it was.
                            widgetBinding.scaleBar.metersPerPixel()?.let { mPerPixel ->
                                widgetBinding.scaleGrid.gridStep = mPerPixel.toFloat()
                                widgetBinding.scaleGrid.invalidate()
                            }
                        } else if (resolution != null) {
                            val holder = fragment.binding as MapUIWidgetHolder

                            val widget = holder.widget
                            val widgetBinding = widget.binding

                            widgetBinding.scaleBar.calculator?.let { calculator ->
                                calculator.cachedDistance = resolution
                            }

                            widgetBinding.scaleBar.metersPerPixel()?.let { mPerPixel ->
                                widgetBinding.scaleGrid.gridStep = mPerPixel.toFloat()
                                widgetBinding.scaleGrid.invalidate()
                            }
                        }

                        // After the scale, the active tool is redrawn for the new camera; when no
                        // tool is active, emit returns here.
                        when (val mode = fragment.viewModel.rulerState.value) {
                            ToolsIdle -> {
                                return
                            }
                            is Measurement -> {
                                (fragment.mapView as MapController?)?.run {
                                    // In measurement mode the region outline is redrawn by passing
                                    // its points to line as MapLatLng values.
                                    line(
                                        mode.region.points.map {
                                            MapLatLng(
                                                it.latitude,
                                                it.longitude
                                            )
                                        }
                                    )
                                }
                            }
                            is Ruler -> {
                                (fragment.mapView as MapController?)?.run {
                                    // The text shows the live segment through the support points
                                    // plus the stored mode.distance, so 120 from measureDistance
                                    // and a stored 300 give 420; a null measurement leaves the
                                    // text unchanged.
                                    measureDistance(mode.supportPoints)?.let {
                                        val distance = it.toFloat()

                                        val holder = fragment.binding as MapUIWidgetHolder

                                        holder.widget.setMeasuredDistanceText(distance + mode.distance)
                                    }
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is CameraMoveEvent -> {
                        fragment.viewModel.run {
                            // The view model takes its marker visibility, mode and loading flag
                            // straight from the event.
                            measurementVisible.value = event.isSchemeMarkersVisible
                            modeState.value = event.mode
                            loadingState.value = false
                        }

                        val holder = fragment.binding as MapUIWidgetHolder

                        holder.widget.run {
                            // The zoom buttons are enabled or disabled exactly as the event
                            // reports, so they turn off at the zoom limits the map reports.
                            binding.zoomIn.isEnabled = event.canZoomIn
                            binding.zoomOut.isEnabled = event.canZoomOut
                        }
                    }
                    is MapLongTapEvent -> {
                        val holder = fragment.binding as MapUIWidgetHolder

                        val widget = holder.widget
                        val coordinate = event.point
                        val latLng = event.latLng

                        val pin = widget.binding.pin
                        // The pin's bottom centre is placed on the tapped point: a 40 by 60 pin
                        // tapped at (200, 500) is placed at x 180 and y 440.
                        pin.x = (coordinate.x - pin.width / 2).toFloat()
                        pin.y = (coordinate.y - pin.height).toFloat()
                        pin.visibility = View.VISIBLE

                        val holder2 = fragment.binding as MapUIWidgetHolder

                        // The widget is unlocked before the dialog opens, as for marker taps.
                        if (holder2.widget.locked) {
                            holder2.widget.unlock()
                        }

                        // The three MapNavigationAction objects share the fragment and the tapped
                        // coordinate and differ only in their number, which selects the action
                        // each one performs.
                        val dialog: Dialog =
                            ShareOptionsDialog(
                                fragment.requireContext(),
                                latLng,
                                MapNavigationAction(fragment, latLng, 0),
                                MapNavigationAction(fragment, latLng, 1),
                                MapNavigationAction(fragment, latLng, 2),
                            )
                        // The dismiss listener is attached before show, so it is in place for any
                        // way the dialog closes.
                        dialog.setOnDismissListener(MapDismissListener(fragment))
                        dialog.show()
                    }
                    is MapClickEvent -> {
                        val holder = fragment.binding as MapUIWidgetHolder

                        holder.widget.resetControlsState()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                // Kind 1 expects a CameraState; any other value fails this cast.
                val event = value as CameraState
                val rotation = event.rotation

                val mapController = fragment.mapView as MapController?

                // null when there is no map view, false when the camera was not moved
                val moved: Boolean? = if (mapController != null) {
                    // Each action yields true only when moveCamera was actually called; an action
                    // of any other type yields false.
                    when (val action = event.action) {
                        is PointMarker -> {
                            // The action's own zoom wins over the current one, and with neither
                            // known the camera is not moved.
                            val zoom = action.zoom ?: mapController.currentZoom
                            if (zoom != null) {
                                // The offset and the camera turn both use the same bearing from
                                // the state's rotation.
                                mapController.moveCamera(
                                    position = mapController.offsetPosition(
                                        position = action.latLng,
                                        offset = action.markerPosition,
                                        bearing = rotation.bearing(),
                                    ),
                                    zoom = zoom,
                                    degrees = rotation.bearing(),
                                    needAnimate = action.withAnimation,
                                )
                                true
                            } else {
                                false
                            }
                        }
                        is Bounds -> {
                            // The bounds are applied first; the position and zoom are then read
                            // back from the controller and re-applied with the state's bearing,
                            // without animation.
                            mapController.setBounds(
                                bounds = action.bounds,
                                paddingBottom = action.padding,
                            )

                            val bearing = rotation.bearing()
                            val position = mapController.currentCameraPosition
                            val zoom = mapController.currentZoom
                            // The move happens only when both position and zoom are known.
                            if (position != null && zoom != null) {
                                mapController.moveCamera(
                                    position = position,
                                    zoom = zoom,
                                    degrees = bearing,
                                    needAnimate = false,
                                )
                                true
                            } else {
                                false
                            }
                        }
                        null -> {
                            val bearing = rotation.bearing()

                            // A reading of 360 is folded to 0 so that it compares equal to a
                            // target of 0.
                            val current = mapController.currentBearing?.let { value ->
                                if (value == 360.0f) {
                                    0.0f
                                } else {
                                    value
                                }
                            }

                            // A missing current bearing always triggers the move; otherwise a gap
                            // under one degree is ignored, so a target of 90 against 89.5 does
                            // nothing while against 88 it animates. The gap is a plain difference,
                            // so 359.5 against 0.2 counts as 359.3.
                            if (current == null || abs(bearing - current) >= 1.0f) {
                                val newBearing = rotation.bearing()
                                val position = mapController.currentCameraPosition
                                val zoom = mapController.currentZoom
                                if (position != null && zoom != null) {
                                    mapController.moveCamera(
                                        position = position,
                                        zoom = zoom,
                                        degrees = newBearing,
                                        needAnimate = true,
                                    )
                                    true
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        }
                        else -> false
                    }
                } else {
                    null
                }

                // When there is no map view or the camera did not move, the view model and compass
                // widget are left untouched.
                if (moved != true) {
                    return
                }

                fragment.viewModel.run {
                    val actionToggle = event.flag

                    // isRotating is cleared after each successful move, while compassVisible is
                    // cleared only when the state's flag is set and it currently holds a value.
                    isRotating = false

                    compassVisible.run {
                        if (value != null && actionToggle) {
                            value = null
                        }
                    }
                }

                val holder = fragment.binding as MapUIWidgetHolder

                // The indicator shows the requested bearing, not one read back from the
                // controller.
                holder.widget.setMapCompassRotationBearing(event.rotation.bearing())
            }

            2 -> {
                // Kind 2 expects an Android Location, and every fix refreshes the speed text, the
                // marker, the circles and the azimuth line.
                val location = value as Location

                val holder = fragment.binding as MapUIWidgetHolder

                val widget = holder.widget

                val nightMode = fragment.viewModel.isNightMode.value as Boolean
                // Location.speed is in metres per second, so multiplying by 3.6 gives kilometres
                // per hour; 10 m/s is formatted as 36.
                val digitsString = widget.context.getString(R.string.map_movement_speed_units, 3.6f * location.speed)
                val speedText = SpannableString(digitsString)

                // The outline span covers the whole text, with its color taken from the theme for
                // the current night mode.
                speedText.setSpan(
                    OutlinedTextSpan(
                        ViewUtils.getThemeTextColor(widget.context, nightMode),
                        widget.context.resources.getDimension(R.dimen.movement_speed_stroke_width)
                    ),
                    0,
                    speedText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                with(widget.binding) {
                    // The fill color is chosen by night mode: the background color at night, the
                    // primary text color otherwise.
                    speed.setTextColor(
                        widget.context.resources.getColor(
                            if (nightMode) R.color.colorBackground else R.color.textColorPrimary,
                            widget.context.theme
                        )
                    )
                    speed.text = speedText
                }

                // In ANIMATE mode the controller's own location update is skipped, but the
                // animated marker is drawn on the next line in every mode.
                if (fragment.viewModel.mapMode.value != LocationMarkerIcon.ANIMATE) {
                    (fragment.mapView as MapController?)?.updateLocation(location)
                }

                fragment.drawAnimatedLocationMarker(location)

                (fragment.mapView as MapController?)?.let { mapController ->
                    val circleRulerType = fragment.viewModel.circleRulerType.value as CircleRulerType
                    // NONE removes both circles by id, and any other type draws both at the fix
                    // with its smallRadius and bigRadius; the ids must match in both branches or
                    // old circles stay on the map.
                    when (circleRulerType) {
                        CircleRulerType.NONE_CIRCLE_RULER -> {
                            mapController.removeElementIds(
                                listOf("circle_radius_small", "circle_radius_big")
                            )
                        }
                        else -> {
                            mapController.updateCircles(
                                circleRulerType.run {
                                    if (circleRulerType == CircleRulerType.NONE_CIRCLE_RULER) {
                                        emptyList()
                                    } else {
                                        val position = ViewUtils.toLatLng(location)
                                        listOf(
                                            MapCircle(
                                                id = "circle_radius_small",
                                                position = position,
                                                width = ViewUtils.dipToPx(1).toFloat(),
                                                radius = smallRadius
                                            ),
                                            MapCircle(
                                                id = "circle_radius_big",
                                                position = position,
                                                width = ViewUtils.dipToPx(1).toFloat(),
                                                radius = bigRadius
                                            )
                                        )
                                    }
                                }
                            )
                        }
                    }
                }

                (fragment.mapView as MapController?)?.let { mapController ->
                    if (fragment.viewModel.azimuthVisible.value as Boolean) {
                        // The line is drawn only when the controller reports a zoom; with no zoom
                        // it is neither updated nor removed.
                        mapController.currentZoom?.let { zoomLevel ->
                            ViewUtils.toLatLng(location).let { position ->
                                val maxZoom = 20
                                // Fractional zooms are truncated and the exponent is capped at 14:
                                // zoom 15 gives delta 5 and a length of 3200, zoom 15.7 gives
                                // 1600, and zoom 2 gives delta 18, capped to 14, which is
                                // 1,638,400.
                                val delta = (maxZoom - zoomLevel.toFloat()).toInt()
                                val altitude = 100.0 * (2.0.pow(
                                    if (delta < 14) delta else 14
                                ))

                                // End point of the azimuth line on a spherical Earth
                                val radius = 6378137
                                // The angular distance is arc length over the sphere radius in
                                // radians, so 3200 over 6378137 is about 0.000502.
                                val angularDistance = altitude / radius

                                // Location.bearing is in degrees clockwise from north, so the line
                                // points along the direction of travel.
                                val currentBearing = location.bearing
                                val bearingRad = currentBearing * (PI / 180)
                                val latRad = position.latitude * (PI / 180)
                                val lngRad = position.longitude * (PI / 180)

                                // These are the great-circle destination formulas: with start
                                // latitude φ1, bearing θ and angular distance δ, φ2 = asin(sin φ1
                                // cos δ + cos φ1 sin δ cos θ) and λ2 = λ1 + atan2(sin θ sin δ cos
                                // φ1, cos δ − sin φ1 sin φ2).
                                val endLatRad = asin(
                                    sin(latRad) * cos(angularDistance) +
                                    cos(bearingRad) * (sin(angularDistance) * cos(latRad))
                                )
                                val endLngRad = lngRad + atan2(
                                    sin(bearingRad) * sin(angularDistance) * cos(latRad),
                                    cos(angularDistance) - sin(latRad) * sin(endLatRad)
                                )

                                // The end point is converted back to degrees by dividing by
                                // PI/180, and the same id azimuth_line is used here and in the
                                // removal below.
                                mapController.updateElement(
                                    data = MapPolyline(
                                        id = "azimuth_line",
                                        points = listOf(
                                            position,
                                            MapLatLng(endLatRad / (PI / 180), endLngRad / (PI / 180))
                                        ),
                                        width = ViewUtils.dipToPx(3),
                                        color = R.color.azimuthLineColor,
                                        priority = MarkerPriority.PRIORITY_2,
                                    ),
                                    notify = true,
                                )
                            }
                        }
                    } else {
                        // When azimuth display is off, the line is removed and notify is set, as
                        // in the update.
                        mapController.removeElement(
                            identifier = "azimuth_line",
                            notify = true,
                        )
                    }
                }
            }
            else -> {
                // Every other kind only forwards the location to drawAnimatedLocationMarker.
                fragment.drawAnimatedLocationMarker(value as Location)
            }
        }
    }

    /**
     * Equality compares only the delegates, not kind or fragment directly, so any FlowCollector
     * that is also a FunctionAdapter with an equal delegate matches; two kind 0 handlers on the
     * same fragment are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // The hash comes from the delegate, so it stays consistent with equals.
        return getFunctionDelegate().hashCode()
    }

}
