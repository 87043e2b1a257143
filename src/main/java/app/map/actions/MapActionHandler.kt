/*
 * Routes map-screen overlay actions to the screen's navigation, view-model state and map view.
 * MapActionHandler wraps a receiver as a Function1, and invoke either passes the action to another
 * function or casts it to MapAction and runs mapEvent against a MapFragment. mapEvent reads and
 * writes the fragment's viewModel flows (toolsState, cameraRotation, screenFixedState) and sends
 * events on its channels. It also calls the MapController behind mapView, which may be null. Some
 * branches re-enter mapEvent with another action, and the undo branches update the tool state
 * before removing the matching element from the map.
 */
package app.map.actions

import android.os.Bundle
import app.common.StringConcat as GrpcUtils
import app.map.overlay.CloseRegionClick
import app.map.overlay.CloseToolClick
import app.map.overlay.CompassClick
import app.map.overlay.CoordinatesInputClick
import app.map.overlay.CreateRegionClick
import app.map.overlay.DeselectClick
import app.map.overlay.DrawRegionClick
import app.map.overlay.FollowLocationClick
import app.map.overlay.FollowStatusEvent
import app.map.overlay.MapAction
import app.map.overlay.MapLayersClick
import app.map.overlay.MapSettingsClick
import app.map.overlay.OpenPointClick
import app.map.overlay.PrimaryButtonClick
import app.map.overlay.RegionAddPointClick
import app.map.overlay.Measurement as RegionTool
import app.map.overlay.RegionUndoClick
import app.map.overlay.RouteStartClick
import app.map.overlay.Ruler
import app.map.overlay.RulerAddPointClick
import app.map.overlay.RulerUndoClick
import app.map.overlay.StartSessionAction
import app.map.overlay.StopSessionAction
import events.RecordStart
import events.RecordStop
import app.map.overlay.StopNavigationClick
import app.map.overlay.VoicePromptStart
import app.map.overlay.VoicePromptStop
import app.map.overlay.ZoomInClick
import app.map.overlay.ZoomOutClick
import app.map.overlay2.MapColor
import ru.obtavia.domain.models.CameraRotationState
import ru.obtavia.domain.models.CameraRotationState.Compass
import ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterCompass
import ru.obtavia.domain.models.CameraRotationState.SetByGestureAfterFixedNorth
import app.models.MapLatLng
import app.models.region.Region as Region2
import app.models.region.RegionWithPoints
import app.models.region.RegionPoint
import app.network.PreferencesStore
import app.tracking.RunningState
import app.ui.helpers.ViewUtils
import utils.distanceBetween
import androidx.core.os.bundleOf
import kotlin.jvm.functions.Function1
import app.models.ActionType
import kotlin.jvm.internal.FunctionReferenceImpl
import app.map.MapController
import androidx.navigation.fragment.findNavController
import ru.obtavia.R
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.map.requestMapLayers

/**
 * Adapts one of two callbacks to Function1: kind 0 forwards the action to an ActionDispatcher
 * receiver, and any other kind handles it as a MapAction on a MapFragment receiver. A receiver or
 * action of the wrong type throws ClassCastException.
 */
class MapActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Always returns Unit whatever the branch produced, so the result of the forwarded function is
     * dropped and callers get no value back.
     */
    override fun invoke(action: Any?): Any? {
        when (kind) {
            0 -> (receiver as Function1<Any?, Any?>).invoke(action)
            else -> mapEvent(action = action as MapAction, receiver = receiver as MapFragment)
        }
        return Unit
    }

    /**
     * Handles one MapAction by matching it against object constants; an action with no branch
     * falls through and does nothing. Branches that need the map view cast it to a nullable
     * MapController and return early, or skip the call, when it or its camera position is null.
     */
    private fun mapEvent(action: MapAction, receiver: MapFragment) {
        when (action) {
            PrimaryButtonClick -> {
                // The primary button's behaviour depends on the ordinal of its current mode
                when ((receiver.viewModel.actionType.value as ActionType).ordinal) {
                    // Ordinals 1 and 3 reuse the OpenPointClick and RulerAddPointClick branches by
                    // calling mapEvent again, while an ordinal above 3 matches no case and does
                    // nothing.
                    0 -> ViewUtils.navigate(
                        navController = receiver.findNavController(),
                        sourceResId = R.id.mapFragment,
                        destinationResId = R.id.nav_buy_schemes,
                    )
                    1 -> mapEvent(OpenPointClick, receiver)
                    2 -> receiver.mapActions.refreshState()
                    3 -> mapEvent(RulerAddPointClick, receiver)
                }
            }
            OpenPointClick -> ViewUtils.navigate(
                navController = receiver.findNavController(),
                sourceResId = R.id.mapFragment,
                destinationResId = R.id.nav_point,
            )
            RouteStartClick -> {
                val overlayViewModel = receiver.viewModel
                val updateCameraSource = receiver.mapActions.schemesSharedFlow.value
                val events = overlayViewModel.events
                // With no prompts state the click does nothing. Running prompts stop the voice
                // prompt, and any other state starts it at the first route node, if the route has
                // one.
                if (updateCameraSource != null) {
                    if (updateCameraSource is RunningState) {
                        events.trySend(VoicePromptStop)
                    } else {
                        val node = overlayViewModel.routeStateFlow.value?.nodes?.firstOrNull()
                        if (node != null) {
                            val mapLatLng = MapLatLng(node.latitude, node.longitude)
                            events.trySend(VoicePromptStart(mapLatLng))
                        }
                    }
                }
            }
            StopNavigationClick -> receiver.viewModel.stopNavigation()
            // The activity's recorder (MainScreenEvents) starts or stops TrackService.
            StartSessionAction -> receiver.mapActions.events.trySend(RecordStart)
            StopSessionAction -> receiver.mapActions.events.trySend(RecordStop)
            DeselectClick -> {
                // The selection is cleared before the navigation state is read. The voice prompt
                // stops only while the prompts run.
                receiver.viewModel.onMapElementClosed()
                val overlayViewModel = receiver.viewModel
                val updateCameraSource = receiver.mapActions.schemesSharedFlow.value
                if (updateCameraSource != null && updateCameraSource is RunningState) {
                    overlayViewModel.events.trySend(VoicePromptStop)
                }
            }
            // A null mapView makes zooming a no-op through the safe call.
            ZoomInClick -> (receiver.mapView as MapController<*>?)?.zoomIn()
            ZoomOutClick -> (receiver.mapView as MapController<*>?)?.zoomOut()
            MapSettingsClick -> {
                val navController = receiver.findNavController()
                val actionId: Int = R.id.action_mapFragment_to_mapSettingsFragment
                val args: Bundle = bundleOf()
                // Navigates only when the current destination defines this action, because
                // NavController.navigate throws IllegalArgumentException for an action it cannot
                // resolve from there; otherwise the click is ignored.
                if (navController.currentDestination?.getAction(actionId) != null) {
                    navController.navigate(actionId, args, null)
                }
            }
            MapLayersClick -> receiver.requestMapLayers()
            // Closing the tool clears the route through the view model, the same call that
            // CloseRegionClick makes.
            CloseToolClick -> receiver.viewModel.clearRoute()
            // Appends the camera centre as a new ruler point and adds the leg from the previous
            // last point to the running distance. Example: a Ruler with points [A] and distance 0,
            // with centre C at 5 from A, becomes [A, C] with distance 5. With no Ruler in
            // toolsState, a new one starts from C alone.
            RulerAddPointClick -> {
                val centerPosition =
                    (receiver.mapView as MapController<*>?)?.currentCameraPosition ?: return
                val toolState = receiver.viewModel.toolsState
                val ruler = toolState.value
                if (ruler is Ruler) {
                    val points = ruler.supportPoints.toMutableList()
                    val length = distanceBetween(points.last(), centerPosition) + ruler.distance
                    points.add(centerPosition)
                    toolState.value = Ruler(points, length)
                } else {
                    toolState.value = Ruler(listOf(centerPosition))
                }
            }
            // Undo always keeps at least one point: with a single point or no Ruler, nothing
            // changes and no map element is removed.
            RulerUndoClick -> {
                var placemark: String = ""
                val toolState = receiver.viewModel.toolsState
                val ruler = toolState.value
                if (ruler is Ruler) {
                    val supportPoints = ruler.supportPoints
                    if (supportPoints.size > 1) {
                        val points = ArrayList(supportPoints)
                        var length = ruler.distance
                        val endPoint = points.last()
                        points.removeAt(points.size - 1)
                        // Example: points [A, B, C] with distance 10, where B to C is 4, become
                        // [A, B] with distance 6. Only the removed leg is subtracted; the distance
                        // is not recomputed from scratch.
                        val deltaDistance = distanceBetween(
                            points.last(),
                            endPoint,
                        )
                        length -= deltaDistance
                        toolState.value = Ruler(points, length)
                        // The element id is built from the new point count and "tools_point", so
                        // undoing to 2 points removes the element for count 2. The id stays blank
                        // when no undo happened, and the isBlank check below relies on that.
                        placemark = GrpcUtils.concatInt(points.size, "tools_point")
                    }
                }
                if (!placemark.isBlank()) {
                    (receiver.mapView as MapController<*>?)?.removeElementIds(listOf(placemark))
                }
            }
            CompassClick -> {
                (receiver.mapView as MapController<*>?)?.currentBearing ?: return
                val overlayViewModel = receiver.viewModel
                // Toggles the rotation mode: a compass mode switches to fixed north, keeping the
                // map's current bearing (set by gesture), and a fixed-north mode to the compass.
                // A map view without a bearing (none yet) leaves the mode as it is.
                val rotationState: CameraRotationState = when (overlayViewModel.cameraRotation.value) {
                    is Compass, is SetByGestureAfterCompass -> SetByGestureAfterFixedNorth()
                    else -> Compass()
                }
                (overlayViewModel.paletteRepository as PreferencesStore).saveCameraRotation(rotationState)
            }
            FollowLocationClick -> {
                val overlayViewModel = receiver.viewModel
                // The new value is the inverse of screenFixedState, and the same value goes to
                // followLocation, setScreenFixed and the FollowStatusEvent, so all three agree.
                // For example, a screen that is not fixed (false) becomes fixed and following
                // (true).
                val followedPosition = !overlayViewModel.screenFixedState.value
                // A target request turned following off; the button turns it back on with the screen.
                overlayViewModel.followLocation = followedPosition
                overlayViewModel.setScreenFixed(followedPosition)
                overlayViewModel.events.trySend(FollowStatusEvent(followedPosition))
            }
            // Resets the widget controls, then installs a region tool with an empty point list and
            // the MAROON colour stored by its enum name. Whatever tool state was there before,
            // such as a ruler, is replaced.
            DrawRegionClick -> {
                receiver.binding.mapUIWidget.resetControlsState()
                val overlayViewModel = receiver.viewModel
                val region = RegionWithPoints(Region2(color = MapColor.MAROON.name), emptyList<RegionPoint>())
                overlayViewModel.toolsState.value = RegionTool(region)
            }
            // The camera centre is added through addRoutePoint; without a map view or camera
            // position the click does nothing.
            RegionAddPointClick -> {
                (receiver.mapView as MapController<*>?)
                    ?.currentCameraPosition
                    ?.let { cameraPosition ->
                        receiver.viewModel.addRoutePoint(cameraPosition)
                    }
            }
            // Mirrors RulerUndoClick for a region. The last point is dropped only when more than
            // one exists, and the tool state gets a new RegionWithPoints that keeps the same
            // region. The element id built from the remaining count is then removed from the map.
            RegionUndoClick -> {
                var placemark: String = ""
                val toolState = receiver.viewModel.toolsState
                val measurement = toolState.value
                if (measurement is RegionTool) {
                    val region = measurement.region
                    val regionPoints = region.points
                    if (regionPoints.size > 1) {
                        val points = ArrayList(regionPoints)
                        points.remove(points.last())
                        toolState.value = RegionTool(RegionWithPoints(region.region, points))
                        placemark = GrpcUtils.concatInt(points.size, "tools_point")
                    }
                }
                if (!placemark.isBlank()) {
                    (receiver.mapView as MapController<*>?)?.removeElementIds(listOf(placemark))
                }
            }
            CloseRegionClick -> receiver.viewModel.clearRoute()
            // Opens the coordinates dialog seeded with the camera centre, with latitude and
            // longitude converted to Float for the bundle and the title taken from a string
            // resource. As with the settings screen, navigation happens only if the current
            // destination has the action.
            CoordinatesInputClick -> {
                val cameraPosition =
                    (receiver.mapView as MapController<*>?)?.currentCameraPosition ?: return
                val navController = receiver.findNavController()
                val latitude = cameraPosition.latitude.toFloat()
                val longitude = cameraPosition.longitude.toFloat()
                val title = receiver.getString(R.string.new_region_coord_manual_input)
                val actionId: Int = R.id.action_mapFragment_to_coordinatesConverterDialog
                if (navController.currentDestination?.getAction(actionId) != null) {
                    val args = Bundle()
                    args.putFloat("latitude", latitude)
                    args.putFloat("longitude", longitude)
                    args.putString("title", title)
                    navController.navigate(actionId, args, null)
                }
            }
            // Region creation is left to the view model, which receives only a title from a string
            // resource.
            CreateRegionClick -> {
                receiver.viewModel.createRegion(
                    title = receiver.getString(R.string.new_region_dap_drift),
                )
            }
        }
    }
}
