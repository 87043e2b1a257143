package ru.obtavia.app.map

import android.view.View
import androidx.navigation.fragment.findNavController
import app.backup3.MapToPointActionsDirections
import app.backup3.MapToRegionActionsDirections
import app.backup3.MapToSchemeActionDirections
import app.backup3.MapToTrackActionsDirections
import app.backup3.MapNavigationAction
import app.backup3.MapDismissListener
import app.map.MapController
import app.binding.ShareOptionsDialog
import app.map.actions.MapActionHandler
import app.map.overlay.BearingChangeEvent
import app.map.overlay.CameraEvent
import app.map.overlay.CameraMove
import app.map.overlay.CameraMoveEnded
import app.map.overlay.LayoutReadyEvent
import app.map.overlay.MapAction
import app.map.overlay.MapClickEvent
import app.map.overlay.MapLongTapEvent
import app.map.overlay.MarkerClickEvent
import app.map.overlay.Point
import app.map.overlay.Region
import app.map.overlay.ScaleChanged
import app.map.overlay.Scheme
import app.map.overlay.Track
import app.models.LocationMarkerIcon
import app.network.PreferencesStore
import app.ui.helpers.ViewUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.obtavia.R
import ru.obtavia.databinding.MapUIBinding
import ru.obtavia.domain.models.CameraRotationState.Compass
import ru.obtavia.domain.models.CameraRotationState.FixedToNorth
import ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterCompass
import ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterFixedNorth

/**
 * Handles an action of the map's controls (MapUIWidget's listener): the fragment kind (1) of
 * MapActionHandler holds what each action does.
 */
fun MapFragment.mapUIEventListener(action: MapAction) {
    MapActionHandler(1, this, MapFragment::class.java, "mapUIEventListener",
        "mapUIEventListener(Lapp/map/overlay/MapAction;)V", 0, 1).invoke(action)
}

/**
 * Opens the map's layers: the local schemes, which the map shows over its tiles (their display,
 * order and transparency are set there), under the bottom navigation's schemes item.
 */
fun MapFragment.requestMapLayers() {
    requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)?.selectedItemId = R.id.nav_schemes
}

/**
 * Handles an event of the map view (MapController.events), as the pending MapFragmentHandler's kind 0
 * does for these: a tapped element opens its sheet (a point's, a track's, a region's or a
 * scheme's; an element with no such tag opens none), a tap on the map closes the controls' menus, a finished camera move
 * sets whether and where the store's schemes show as markers and which zoom buttons work, a camera move the scale
 * bar and grid, a turn by gesture the rotation mode and the compass icon, and a long press shows the pin there and
 * opens the place's sheet (ShareOptionsDialog: the point screen at the place, select it, the route to it), whose
 * closing hides the pin again (MapDismissListener). The map view laid out sets the night theme, collapses the
 * controls and, while the location permission is held, shows the user's position on the map.
 */
fun MapFragment.mapViewEventListener(event: CameraEvent) {
    when (event) {
        is MarkerClickEvent -> {
            val direction = when (val tag = event.tag) {
                is Point -> MapToPointActionsDirections(tag.id)
                is Track -> MapToTrackActionsDirections(tag.id)
                is Region -> MapToRegionActionsDirections(tag.id)
                is Scheme -> MapToSchemeActionDirections(tag.id)
                else -> return
            }
            ViewUtils.navigateIfCurrent(findNavController(), direction, null)
        }
        is MapClickEvent -> binding.mapUIWidget.resetControlsState()
        // Whether the store's schemes show as markers at this zoom, and the bounds they are looked for in;
        // the zoom buttons work while the camera can zoom further that way.
        is CameraMoveEnded -> {
            viewModel.run {
                schemeMarkersVisible.value = event.isSchemeMarkersVisible
                cameraBounds.value = event.bounds
            }
            binding.mapUIWidget.run {
                findViewById<View>(R.id.btnZoomIn)!!.isEnabled = event.canZoomIn
                findViewById<View>(R.id.btnZoomOut)!!.isEnabled = event.canZoomOut
            }
        }
        // The scale bar follows the camera (the pending MapFragmentHandler's CameraMove): its zoom and latitude,
        // else a ground resolution, as an OSM map sends it in ScaleChanged; drawn again at once, the scale grid with it.
        is CameraMove -> binding.mapUIWidget.binding.run {
            val calculator = mapScaleWidget.calculator
            if (event.zoom != null && event.latitude != null) calculator?.run { zoom = event.zoom; latitude = event.latitude }
            else if (event.resolution != null) calculator?.cachedDistance = event.resolution
            redrawScale()
        }
        is ScaleChanged -> binding.mapUIWidget.binding.run { mapScaleWidget.calculator?.cachedDistance = event.scale; redrawScale() }
        // A turn of the map by gesture keeps the rotation mode, now set by the gesture (the built states keep no
        // bearing), and turns the compass icon against the map.
        is BearingChangeEvent -> {
            (viewModel.paletteRepository as PreferencesStore).saveCameraRotation(
                when (viewModel.cameraRotation.value) {
                    is Compass, is SetByGestureAfterCompass -> SetByGestureAfterCompass()
                    FixedToNorth, is SetByGestureAfterFixedNorth -> SetByGestureAfterFixedNorth()
                }
            )
            binding.mapUIWidget.setMapCompassRotationBearing(event.bearing)
        }
        is MapLongTapEvent -> {
            // The pin's bottom centre is anchored at the tap point (width halved with integer division).
            val pin = binding.mapUIWidget.binding.pin
            pin.x = (event.point.x - pin.width / 2).toFloat()
            pin.y = (event.point.y - pin.height).toFloat()
            pin.visibility = View.VISIBLE
            // The dismiss listener hides the pin on every way the sheet closes.
            val dialog = ShareOptionsDialog(requireContext(), event.latLng, MapNavigationAction(this, event.latLng, 0),
                MapNavigationAction(this, event.latLng, 1), MapNavigationAction(this, event.latLng, 2))
            dialog.setOnDismissListener(MapDismissListener(this))
            dialog.show()
        }
        // The map view laid out (the pending MapFragmentHandler's LayoutReadyEvent). The reset closes the tools menu,
        // where the Layers button lies, with a tool on too. The position's overlay (bound here) takes the picked
        // marker, whose change the map view saw before it had the overlay: none shows in ANIMATE mode.
        LayoutReadyEvent -> {
            applyNightTheme()
            binding.mapUIWidget.resetControlsState()
            if (viewModel.hasLocationPermission()) {
                bindLastKnownLocation()
                (mapView as MapController<*>?)?.setLocationMarkerIcon(viewModel.mapStyle.value as LocationMarkerIcon)
            }
        }
        else -> {}
    }
}

/**
 * Draws the scale bar again; the scale grid's step follows the bar's metres per pixel, and the grid is redrawn only
 * when that value is known.
 */
private fun MapUIBinding.redrawScale() {
    mapScaleWidget.invalidate()
    mapScaleWidget.metersPerPixel()?.let { mPerPixel ->
        scaleGridWidget.gridStep = mPerPixel.toFloat()
        scaleGridWidget.invalidate()
    }
}
