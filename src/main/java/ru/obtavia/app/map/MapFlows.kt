package ru.obtavia.app.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.location.LocationManager
import app.backup3.MapEventCollector
import app.backup3.MapWidgetAdapter
import app.backup3.schemeLayers
import app.backup3.storeSchemeMarkers
import app.points2.regionsWithPoints
import app.points2.PointStore
import app.backup3.MapViewModel
import app.db.migrations.BoundsQueryFunction
import app.db.migrations.Point2
import app.map.overlay.MapItem
import app.map.overlay.MapMarker
import app.map.overlay.MarkerIcon
import app.map.overlay.MarkerPriority
import app.map.overlay.Point as PointTag
import app.map.overlay2.IconType
import app.map.overlay2.MapColor
import app.models.TrackWithPoints
import android.content.Context
import androidx.core.content.ContextCompat
import trackdraw.TrackObjects
import app.models.MapLatLng
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import areas.Area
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
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.view.doOnLayout
import kotlin.coroutines.resume

/**
 * Starts the map's state collections while its view lives, each handed to its kind of
 * MapEventCollector: the pending path, the map padding, the map's settings (gesture rotation,
 * scheme, location marker, quick action), the found places, the live track, the tools state and
 * the satellite status, the scale bar's colours, the location fixes, the compass icon, the scale grid, the enabled schemes' tile layers (over the
 * base layer), the camera targets and the place it follows, the map view's events (the animated marker placed again
 * on each), the store's schemes in view and the stored points, checked tracks and regions while the view is started; the recording, the voice prompts and the route while it is resumed.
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
            // Once the map view is laid out: the camera bindData moves takes its place only then (an OSM map holds a
            // centre set before its first layout until that layout), and kind 17 reads the ruler's live leg from it.
            // Resumed after that layout pass, since kind 17 shows or hides the tools' panels.
            launch {
                mapView?.let { map -> suspendCancellableCoroutine { laidOut -> map.doOnLayout { map.post { laidOut.resume(Unit) } } } }
                viewModel.toolsStateFlow.collect(MapEventCollector(fragment, 17))
            }
            // Tiles that come while the fragment has no map view are dropped.
            launch { viewModel.schemeLayers().collect { (mapView as MapController<*>?)?.setByteArrayTiles(it) } }
            // The scale bar's colours by the on-screen colours setting (MapWidgetAdapter 1, the pending MapFragmentCollector 13).
            launch { viewModel.zoomButtonsEnabled.collect(MapWidgetAdapter(binding.mapUIWidget, 1)) }
            // Each location fix on the map, drawn again as the range circles or the azimuth line are switched.
            launch { combine(viewModel.locationFlow, viewModel.circleRulerType, viewModel.compassEnabled) { fix, _, _ -> fix }.collect { handleUserLocation(it) } }
            // The compass button's icon follows the camera's rotation state (MapWidgetAdapter 0).
            launch { viewModel.cameraRotation.collect(MapWidgetAdapter(binding.mapUIWidget, 0)) }
            // The map settings' scale grid (its cameraState) over the map (MapWidgetAdapter 2).
            launch { viewModel.cameraState.collect(MapWidgetAdapter(binding.mapUIWidget, 2)) }
            // The satellites of the GNSS status with the location fixes, for the satellite button.
            launch {
                val gnss = GnssMonitor(requireContext().getSystemService(LocationManager::class.java)!!, this)
                combine(gnss.getState(), viewModel.locationFlow, GnssStatusCombiner()).collect(MapEventCollector(fragment, 2))
            }
            // Jumps to a point, a scheme, a region or a track, and the first run's default bounds.
            launch { viewModel.cameraTargetChannel.receiveAsFlow().collect { moveCameraToTarget(it) } }
            // The place the camera follows (MapViewModel.cameraFollowTarget): a selected point, else the
            // location while the screen is fixed (the pending LocationStateCoroutine's camera state, over
            // stores no file holds, stood for it in another form of the map).
            launch { viewModel.cameraFollowTarget.collect { target -> target?.let { moveCameraToTarget(PointMarker(it)) } } }
            // The map view's events: taps on its elements and on the map (the pending MapFragmentCollector 1).
            launch { (mapView as MapController<*>?)?.events?.collect { mapViewEventListener(it) } }
            // The animated marker kept on the last fix as the camera moves: each event of the map view places it
            // again (the pending MapFragmentCollector 7 with MapFragmentHandler 3, drawAnimatedLocationMarker).
            launch { (mapView as MapController<*>?)?.events?.collect { viewModel.lastKnownLocation()?.let { fix -> moveMarkerToLocation(fix) } } }
            // The stored points, as markers of their own (the point sheet's delete removes them by id).
            // Clustering set first: a change of it takes the point markers off the map (MapEventCollector 11 sets it too).
            launch { combine(viewModel.pointMarkers(requireContext()), viewModel.placesState) { points, places -> points to places.second }.collect { (points, clustering) -> (mapView as MapController<*>?)?.run { setClustering(clustering); removeElementsMatching("point_marker|"); addElements(points) } } }
            // The store's schemes in view as markers, or none (the pending MapFetchLambda 3 and 0).
            launch { viewModel.storeSchemeMarkers().collect(MapEventCollector(fragment, 14)) }
            // The stored tracks checked visible, each as its line (TrackObjects), drawn anew on each change.
            launch { viewModel.trackList.map { tracks -> (tracks as List<*>).flatMap { TrackObjects.create(it as TrackWithPoints) } }.collect(MapEventCollector(fragment, 12)) }
            // The stored regions, the selected one drawn wider.
            launch { combine(viewModel.routeStore.repository.regionsWithPoints(), viewModel.selectedRegionId) { regions, id -> regions.map(::Area) to id }.collect(MapEventCollector(fragment, 16)) }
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

/**
 * The visible stored points as map markers, again whenever the points change: each under the id
 * point_marker|ID (PointMarkerViewModel.findMarkerId), in its icon tinted its colour, tagged with its id so
 * that a tap opens its sheet. The box is the whole world (BoundsQueryFunction's visible points).
 */
fun MapViewModel.pointMarkers(context: Context): Flow<List<MapItem>> {
    val points = pointRepository.store.database
    return createFlow(points.database, false, arrayOf("points"), BoundsQueryFunction(-90.0, 90.0, -180.0, 180.0, points))
        .map { rows ->
            (rows as List<*>).map { PointStore.toModel(it as Point2) }.map { point ->
                val color = MapColor.fromString(point.color).takeIf { it != MapColor.NO }
                MapMarker(
                    id = "point_marker|" + point.id,
                    title = point.name,
                    position = MapLatLng(point.latitude, point.longitude),
                    icon = MarkerIcon(IconType.fromString(point.icon).iconRes, color?.let { ContextCompat.getColor(context, it.fillColorRes) }),
                    priority = MarkerPriority.PRIORITY_2,
                    tag = PointTag(point.id),
                )
            }
        }
}
