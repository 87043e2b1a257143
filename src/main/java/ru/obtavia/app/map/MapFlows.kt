package ru.obtavia.app.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.location.LocationManager
import app.backup3.MapEventCollector
import app.backup3.schemeLayers
import app.map.MapController
import app.binding.GnssStatusCombiner
import kotlinx.coroutines.flow.combine
import sensors.GnssMonitor
import app.network.PreferencesStore
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import ru.obtavia.R
import app.map.overlay2.Bounds
import app.map.overlay2.PointMarker
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Starts the map's state collections while its view lives, each handed to its kind of
 * MapEventCollector: the pending path, the map padding, the map's settings (gesture rotation,
 * scheme, location marker, quick action), the found places, the live track, the tools state and
 * the satellite status, the zoom buttons, the scale grid, the enabled schemes' tile layers (over the
 * base layer) and the camera targets while the view is started; the recording, the voice prompts and the route while it is resumed.
 */
fun MapFragment.collectMapFlows() {
    val owner = viewLifecycleOwner
    val fragment = this
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { mapActions.pendingPath.collect(MapEventCollector(fragment, 0)) }
            launch { (viewModel.paletteRepository as PreferencesStore).observeMapLayer().collect(MapEventCollector(fragment, 1)) }
            launch { viewModel.tilt.collect(MapEventCollector(fragment, 5)) }
            launch { viewModel.mapScheme.collect(MapEventCollector(fragment, 6)) }
            launch { viewModel.mapStyle.collect(MapEventCollector(fragment, 7)) }
            launch { viewModel.actionState.collect(MapEventCollector(fragment, 8)) }
            launch { viewModel.placesState.collect(MapEventCollector(fragment, 11)) }
            launch { viewModel.localRepositoryHelper.errorFlow.collect(MapEventCollector(fragment, 13)) }
            launch { viewModel.toolsStateFlow.collect(MapEventCollector(fragment, 17)) }
            // Tiles that come while the fragment has no map view are dropped.
            launch { viewModel.schemeLayers().collect { (mapView as MapController<*>?)?.setByteArrayTiles(it) } }
            // The zoom buttons show while the setting zoom_buttons_enabled says so.
            launch { viewModel.zoomButtonsEnabled.collect { binding.mapUIWidget.findViewById<android.view.View>(R.id.zoomButtons)!!.isVisible = it } }
            // The map settings' scale grid (its cameraState) over the map.
            launch { viewModel.cameraState.collect { binding.mapUIWidget.setScaleGridEnabled(it as Boolean) } }
            // The satellites of the GNSS status with the location fixes, for the satellite button.
            launch {
                val gnss = GnssMonitor(requireContext().getSystemService(LocationManager::class.java)!!, this)
                combine(gnss.getState(), viewModel.locationFlow, GnssStatusCombiner()).collect(MapEventCollector(fragment, 2))
            }
            // Jumps to a point, a scheme, a region or a track, and the first run's default bounds.
            launch { viewModel.cameraTargetChannel.receiveAsFlow().collect { moveCameraToTarget(it) } }
        }
    }
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch { mapActions.schemesState.collect(MapEventCollector(fragment, 3)) }
            launch { mapActions.schemesSharedFlow.collect(MapEventCollector(fragment, 4)) }
            launch { viewModel.routeStateFlow.collect(MapEventCollector(fragment, 9)) }
        }
    }
}

/**
 * The camera move of the pending MapFragmentHandler's case 1, keeping the map's bearing (the built
 * rotation states hold none of their own): a PointMarker moves to its position (offset for the bottom
 * sheet) at its zoom, else the current one; Bounds fit the map. Other targets and a missing map view
 * leave the map as it is.
 */
fun MapFragment.moveCameraToTarget(target: Any) {
    val map = mapView as MapController<*>? ?: return
    val bearing = map.currentBearing ?: 0f
    when (target) {
        is PointMarker -> map.moveCamera(map.offsetPosition(target.latLng, target.markerPosition, bearing), target.zoom ?: map.currentZoom ?: return, bearing, target.withAnimation)
        is Bounds -> map.applyEvent(target.bounds, target.padding)
    }
}
