/*
 * Applies values from the map screen's flows to the map fragment's views and map control. One
 * collector exists per flow, and the integer passed at construction picks the branch of emit that
 * casts and handles each value. A wrong pairing fails with a ClassCastException on the first
 * emission. Most branches read the fragment's binding and cast its mapView to BaseMapView,
 * skipping map work while that view is null. Some branches write back into the fragment's shared
 * map-actions state, such as the pending path or voice prompts, so later emissions see the reset
 * value. Branches 0 to 17 handle typed states, and any other id treats the value as a one-shot
 * MapEvent.
 */
package app.backup3

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import areadraw.AreaObjects
import areas.Area
import ru.obtavia.databinding.FragmentMapBinding as MapFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.adapter.QuickActionResources
import app.tracking.Running as TimerRunning
import app.tracking.SerializableMarker as TimerState
import app.tracking.RecStateDefault as TimerStopped
import app.tracking.MissingLanguagePackState as VoicePromptsDialogRequest
import app.tracking.VoicePromptsDefault as VoicePromptsIdle
import app.tracking.PackState as VoicePromptsState
import mapdraw.PathObjects
import app.models.MapLatLng as GeoPoint
import app.models.LocationMarkerIcon
import app.models.ActionType as MapAction
import app.models.MapPadding
import app.models.MapScheme
import app.models.TrackWithPoints as RouteTrack
import app.models.GnssState as SatelliteStatus
import app.map.overlay.Measurement as AreaTool
import mapstate.BackPressed
import app.map.overlay.FollowStatusEvent as FollowModeChanged
import app.map.overlay.EmptySchemeEvent as KeyGenerationError
import app.map.overlay.SchemeErrorEvent as MapError
import mapstate.MapEvent
import app.map.overlay.MapMarker
import app.map.overlay.MarkerPriority as MapObjectPriority
import app.map.overlay.MapPolyline
import app.map.overlay.MarkerIcon
import app.map.overlay.ToolsIdle as NoTool
import app.events.LocalScheme as OpenDemoScheme
import mapstate.PathRequest
import app.map.overlay.Route as RouteState
import app.map.overlay.Ruler as RulerTool
import app.map.overlay.FileCorrupted as SchemeLoadError
import mapstate.SchemeMarkerHidden
import mapstate.SchemeMarkerShown
import mapstate.SchemeMarkerState
import app.map.overlay.NoBounds as SchemeNoBoundsError
import app.map.overlay.VoicePromptStart as StartVoicePrompts
import app.map.overlay.VoicePromptStop as StopVoicePrompts
import mapstate.ToolState
import app.ui.helpers.ViewUtils as MapUtils
import mapview.BaseMapView
import resutil.Drawables
import ru.obtavia.R
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.services.VoicePromptsService
import ru.obtavia.app.ui.MainActivity
import app.network.PreferencesStore as SettingsStorage
import trackdraw.TrackObjects

/**
 * Collects one of the map screen's flows; [caseId] selects which flow this instance handles.
 */
class MapEventCollector(private val fragment: MapFragment, private val caseId: Int) : FlowCollector<Any?> {
    /**
     * Casts value to the type that caseId expects and dispatches it. Only branch 10 switches to
     * the main dispatcher itself. The other branches touch views and the map directly, so they
     * rely on the flow being collected on the main thread.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // A null request means nothing is pending. A non-null one is opened, and
                // pendingPath is then cleared to null so the same request is not opened again when
                // the flow re-emits or collection restarts.
                val path = value as PathRequest?
                path?.let {
                    fragment.getViewModel().openPath(it)
                    fragment.getMapActions().pendingPath.update(null)
                }
            }
            1 -> {
                // Padding is applied only while a map view exists. With no map view the value is
                // dropped rather than kept for later.
                val points = value as MapPadding
                (fragment.mapView as BaseMapView?)?.setMapPadding(points)
            }
            2 -> {
                val data = value as SatelliteStatus
                // Rebuilds the satellite button image on every emission as a two-layer drawable: a
                // tinted background with a tinted icon drawn over it.
                val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                // Night is the system's night mode, as applyNightTheme reads it.
                val isNight = fragment.isNightMode()
                binding.satelliteStatus = data
                // mutate() gives each loaded drawable its own state, so the setTint calls below do
                // not recolour other users of the same drawable resources.
                val background = Drawables.load(binding.context, R.drawable.ic_satellite_bkg)?.mutate()
                val icon = Drawables.load(binding.context, R.drawable.ic_satellite)?.mutate()
                background?.setTint(MapUtils.satelliteBackgroundColor(binding.context, isNight))
                if (icon != null) {
                    // The colour is chosen by the position of data.level in its enum, not by its
                    // name. Reordering that enum's constants therefore changes the colours, and a
                    // fourth constant would throw here.
                    val iconColor = when (data.level.ordinal) {
                        0 -> ContextCompat.getColor(binding.context, R.color.textColorError)
                        1 -> ContextCompat.getColor(binding.context, R.color.colorTertiary)
                        2 -> ContextCompat.getColor(binding.context, R.color.colorSecondaryVariant)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    icon.setTint(iconColor)
                }
                // The background comes first in the array, so the icon is drawn on top of it.
                val drawableArray = arrayOf(background, icon)
                binding.viewBinding.satelliteButton.setImageDrawable(LayerDrawable(drawableArray))
            }
            3 -> {
                // The record icon reflects the running flag for every state. After that, only
                // stopped and running states are accepted, and any other subtype throws.
                val event = value as TimerState
                val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                val views = binding.viewBinding
                binding.updateRecordIcon(event is TimerRunning)
                when (event) {
                    is TimerStopped -> {
                        views.snackbarTimer.hide()
                        binding.setTimerVisible(false)
                    }
                    is TimerRunning -> {
                        val timer = views.snackbarTimer
                        val startDate = event.startDate
                        // Only one ticking job is started per timer view, so a repeated Running
                        // emission leaves an existing counter alone. The elapsed value is seeded
                        // from the wall clock minus startDate. For example, a start 65 000 ms ago
                        // shows 65 000 and then 66 000 a second later. After seeding, the count
                        // grows by adding 1000 per loop instead of re-reading the clock.
                        if (timer.job == null) {
                            var elapsed = System.currentTimeMillis() - startDate.time
                            // The job runs in a fresh main-thread scope that is not bound to the
                            // fragment's lifecycle, and its reference is kept in timer.job.
                            timer.job = CoroutineScope(Dispatchers.Main).launch {
                                // Ticks the elapsed time shown by the timer once a second
                                while (true) {
                                    timer.showElapsed(elapsed)
                                    delay(1000L)
                                    elapsed += 1000L
                                }
                            }
                        }
                        // Showing the container and starting the progress animation happen on
                        // every Running emission, even when the ticking job already existed.
                        timer.binding.container.visibility = View.VISIBLE
                        // The progress view's background must be an AnimationDrawable, or the cast
                        // below throws.
                        val background = timer.binding.progressView.background
                        (background as AnimationDrawable).start()
                        binding.setTimerVisible(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                // The icon is updated for every voice-prompt state, including the dialog request.
                val data = value as VoicePromptsState
                val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                binding.setVoicePromptsIcon(data)
                // A missing-pack state shows the fragment's dialog once and then resets the shared
                // voicePrompts state to idle, so re-collecting does not reopen the dialog. If this
                // flow is that same state, the write causes one more emission, which only updates
                // the icon.
                if (data is VoicePromptsDialogRequest) {
                    (fragment.dialog.value as Dialog).show()
                    fragment.getMapActions().voicePrompts.value = VoicePromptsIdle
                }
            }
            5 -> {
                // The boolean is forwarded directly as the gesture-rotation setting and is dropped
                // when there is no map view.
                val enabled = value as Boolean
                (fragment.mapView as BaseMapView?)?.setGestureRotation(enabled)
            }
            6 -> {
                // The saved zoom is read from the "zoom" preference. The default of -1.0f means
                // nothing is stored and maps to 0. Any other value is truncated, so 12.7 gives 12.
                val scheme = value as MapScheme
                val mapView = fragment.mapView
                if (mapView != null) {
                    val zoom = (fragment.getViewModel().settings as SettingsStorage)
                        .preferences.sharedPreferences().getFloat("zoom", -1.0f)
                    val zoomInt = if (zoom == -1.0f) 0 else zoom.toInt()
                    (mapView as BaseMapView).setScheme(scheme, zoomInt)
                }
                // The night theme is applied only while mapReadyFlow still holds false. That
                // flow's value must be a Boolean, or the cast throws.
                if (!(fragment.mapReadyFlow.value as Boolean)) {
                    fragment.applyNightTheme()
                }
                val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                // The logo is shown only for YandexScheme and hidden for every other scheme. This
                // runs whether or not a map view exists.
                binding.viewBinding.yandexLogo.visibility = if (scheme != MapScheme.YandexScheme) View.GONE else View.VISIBLE
            }
            7 -> {
                val icon = value as LocationMarkerIcon
                (fragment.mapView as BaseMapView?)?.setLocationMarkerIcon(icon)
            }
            8 -> {
                // The timer state is read at emission time because the quick-action icon differs
                // while recording runs. A null action is stored on the binding, but the button is
                // left untouched.
                val action = value as MapAction?
                val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                val timerRunning = fragment.getMapActions().timerState.value is TimerRunning
                val views = binding.viewBinding
                binding.mapAction = action
                if (action != null) {
                    // When no icon resource is returned, the button keeps its previous icon and
                    // tint, and only its visibility is updated below.
                    val res = QuickActionResources.quickActionIcon(action, timerRunning)
                    if (res != null) {
                        val iconRes = res.toInt()
                        views.actionButton.setIconTintResource(QuickActionResources.quickActionColor(action))
                        views.actionButton.setIconResource(iconRes)
                    }
                    // The button shows only for a real action while the actions panel is visible
                    // at this moment. Later changes to the panel are not re-applied from here.
                    views.actionButton.visibility =
                        if (action != MapAction.NONE_ACTION && views.actionsPanel.visibility == View.VISIBLE)
                            View.VISIBLE else View.GONE
                }
            }
            9 -> {
                // The activity is notified on every route emission, including null.
                val route = value as RouteState?
                val activity = fragment.requireActivity() as MainActivity
                activity.onRouteChanged()
                if (route != null) {
                    val isFollowed = route.isFollowing
                    val waterPoints = route.waypoints
                    // A route with no waypoints is rejected: an error message is shown and the
                    // route is deselected through the view model, and nothing is drawn.
                    if (waterPoints.isEmpty()) {
                        MapUtils.showMessage(fragment, fragment.getString(R.string.map_follow_by_waterway_error))
                        fragment.getViewModel().selectRoute(null)
                    } else {
                        val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                        val distance = route.distance.toFloat()
                        val views = binding.viewBinding
                        views.followIndicator.visibility = if (isFollowed) View.VISIBLE else View.GONE
                        views.routeInfoPanel.visibility = View.VISIBLE
                        views.routeDistanceText.text = MapUtils.formatDistance(distance, binding.context)
                        val mapView = fragment.mapView
                        if (mapView != null) {
                            val controller = mapView as BaseMapView
                            // Below, a single waypoint produces only the start segment, because
                            // the transit and last segments need more than one point. For that
                            // reason, their ids left from an earlier, longer waterway route are
                            // removed first.
                            if (route.byWaterway && waterPoints.size == 1) {
                                controller.removeObjects(
                                    listOf(
                                        "route_waterway_first_path_id",
                                        "route_waterway_second_path_id",
                                        "route_last_segment_first_path_id",
                                        "route_last_segment_second_path_id"
                                    )
                                )
                            }
                            // Holds both path objects and the destination marker, which is why its
                            // element type is Any.
                            val mapPaths = ArrayList<Any>()
                            val waterGeo = waterPoints.map { MapUtils.toGeoPoint(it) }
                            if (waterGeo.isNotEmpty()) {
                                // The start segment always joins route.start to the first
                                // waypoint. Its colour depends on whether the route is being
                                // followed.
                                val startDashed = listOf(MapUtils.toGeoPoint(route.start), waterGeo.first())
                                mapPaths.addAll(
                                    PathObjects.createPath(
                                        startDashed,
                                        "route_start_segment_first_path_id",
                                        "route_start_segment_second_path_id",
                                        if (isFollowed) R.color.pathLineColorSecond else R.color.marker_color_1
                                    )
                                )
                                // For waypoints A, B, C and D, the transit line is A, B, C and the
                                // last segment is C, D. They share C, so the line stays continuous
                                // while its final leg takes a different colour. A route that is
                                // not by waterway gets only the start segment and no destination
                                // marker.
                                if (route.byWaterway) {
                                    if (waterGeo.size > 1) {
                                        val transitGeo = waterGeo.subList(0, waterGeo.size - 1)
                                        val lastSeg = waterGeo.subList(waterGeo.size - 2, waterGeo.size)
                                        if (transitGeo.isNotEmpty()) {
                                            mapPaths.addAll(
                                                PathObjects.createPath(
                                                    transitGeo,
                                                    "route_waterway_first_path_id",
                                                    "route_waterway_second_path_id",
                                                    R.color.pathLineColorSecond
                                                )
                                            )
                                        }
                                        if (lastSeg.isNotEmpty()) {
                                            mapPaths.addAll(
                                                PathObjects.createPath(
                                                    lastSeg,
                                                    "route_last_segment_first_path_id",
                                                    "route_last_segment_second_path_id",
                                                    R.color.marker_color_1
                                                )
                                            )
                                        }
                                    }
                                    // The destination marker sits on the last waypoint unless the
                                    // route asks to hide it. It uses a fixed id, so there is one
                                    // per route.
                                    if (!route.hideDestinationMarker) {
                                        val end = waterGeo.last()
                                        val endMark = MapMarker(
                                            id = "route_marker_id",
                                            position = end,
                                            icon = MarkerIcon(R.drawable.ic_destination_point, null),
                                            priority = MapObjectPriority.PRIORITY_2
                                        )
                                        mapPaths.add(endMark)
                                    }
                                }
                            }
                            // All route objects built for this emission are handed to the map in a
                            // single call.
                            controller.addObjects(mapPaths)
                        }
                    }
                } else {
                    // A null route hides the info panel and removes the whole "route" object
                    // group. The follow indicator is not changed here.
                    val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                    binding.viewBinding.routeInfoPanel.visibility = View.GONE
                    (fragment.mapView as BaseMapView?)?.removeGroup("route")
                }
            }
            10 -> {
                // The list is cast unchecked, and only this branch moves to the main dispatcher
                // before updating the fragment's map items.
                val groups = value as List<Any>
                withContext(Dispatchers.Main) {
                    fragment.updateMapItems(groups)
                }
            }
            11 -> {
                // The clustering mode is applied before the markers are set, so setMarkers runs
                // under the mode carried by this same emission.
                val data = value as Pair<List<Any>, Boolean>
                val overlays = data.first
                val isCluster = data.second
                val mapView = fragment.mapView as BaseMapView?
                mapView?.setClustering(isCluster)
                val controller = fragment.mapView as BaseMapView?
                controller?.setMarkers(overlays)
            }
            12 -> {
                // The whole list is passed to replaceObjects. Without a map view the emission is
                // dropped.
                val recs = value as List<Any>
                val mapView = fragment.mapView as BaseMapView?
                mapView?.replaceObjects(recs)
            }
            13 -> {
                // A null track is ignored, so objects drawn for an earlier track stay on the map.
                val track = value as RouteTrack?
                track?.let { t ->
                    val controller = fragment.mapView as BaseMapView?
                    controller?.addObjects(TrackObjects.create(t))
                }
            }
            14 -> {
                // Hidden removes the "scheme_marker" group and Shown replaces objects with the
                // ones it carries. While there is no map view the state is dropped.
                val scheme = value as SchemeMarkerState
                val controller = fragment.mapView as BaseMapView?
                if (controller != null) {
                    when (scheme) {
                        SchemeMarkerHidden -> controller.removeGroup("scheme_marker")
                        is SchemeMarkerShown -> controller.replaceObjects(scheme.objects)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            15 -> {
                // The object is removed by its id alone; the value must be a String.
                val objectId = value as String
                val mapView = fragment.mapView as BaseMapView?
                mapView?.removeObject(objectId, true)
            }
            16 -> {
                // Each area is added with a false flag, and the map is invalidated once after the
                // loop instead of after each area. An area counts as selected when its id equals
                // the given name.
                val data = value as Pair<List<Area>, String?>
                val controller = fragment.mapView as BaseMapView?
                if (controller != null) {
                    val regions = data.first
                    val selectedName = data.second
                    regions.forEach { p ->
                        controller.addObject(AreaObjects.create(p, p.id() == selectedName, 2), false)
                    }
                    controller.invalidateObjects()
                }
            }
            17 -> {
                // Panels follow the tool type: the area panel for area tools and the ruler panel
                // for rulers. A NoTool state hides both panels and clears the active flag.
                val schType = value as ToolState
                val binding = (fragment.binding as MapFragmentBinding).mapUiWidget
                val controller = fragment.mapView as BaseMapView?
                val center = controller?.getCurrentCameraPosition()
                val views = binding.viewBinding
                // The extra check against RulerTool keeps a ruler out of the area panel even when
                // it also matches AreaTool.
                val isRegion = schType is AreaTool && schType !is RulerTool
                views.areaToolPanel.visibility = if (isRegion) View.VISIBLE else View.GONE
                val isRoute = schType is RulerTool
                views.rulerToolPanel.visibility = if (isRoute) View.VISIBLE else View.GONE
                binding.isToolActive = schType !is NoTool
                if (schType != NoTool) {
                    if (isRegion) {
                        val area = (schType as AreaTool).area
                        // Finishing an area needs at least three points, the smallest polygon.
                        views.areaDoneButton.isEnabled = area.points.size >= 3
                    } else if (isRoute) {
                        val rt = schType as RulerTool
                        val last = rt.points.lastOrNull()
                        // The shown distance is the fixed distance plus a live leg from the last
                        // point to the camera centre. For example, 150 plus 40 shows 190. With no
                        // point or no camera position, the added leg is 0.
                        val dist = if (last != null && center != null) MapUtils.distanceBetween(last, center) else 0.0f
                        binding.setMeasuredDistanceText(rt.distance + dist)
                    } else throw NoWhenBranchMatchedException()
                }
                // NoTool clears every tool object by removing the "tools" group. Without a map
                // view, no drawing happens at all.
                if (controller != null) {
                    if (schType == NoTool) {
                        controller.removeGroup("tools")
                    } else {
                        val priority = MapObjectPriority.PRIORITY_6
                        if (isRegion) {
                            val result = (schType as AreaTool).area
                            val points = result.points.map { GeoPoint(it.latitude, it.longitude) }
                            if (points.isNotEmpty()) {
                                // With fewer than 3 points, the stale polygon "tools_" plus the
                                // area id is removed. With fewer than 2, the stale line is
                                // removed. Undoing from 3 points to 2 therefore drops the polygon
                                // but keeps the line, while point markers are always added.
                                val paths = buildList<Any> {
                                    if (points.size < 3) {
                                        controller.removeObject("tools_" + result.id(), false)
                                    } else {
                                        add(AreaObjects.create(result, false, 1))
                                    }
                                    addAll(PathObjects.createPointMarkers(points))
                                    val line = MapPolyline("tools_fixed_line", points, MapUtils.dpToPx(4), R.color.marker_color_1, priority)
                                    if (points.size < 2) {
                                        controller.removeObject("tools_fixed_line", false)
                                    } else {
                                        add(line)
                                    }
                                }
                                // The objects are added first and the points are then passed to
                                // showAreaPoints. An empty point list skips both steps.
                                controller.addObjects(paths)
                                controller.showAreaPoints(points)
                            }
                        } else if (isRoute) {
                            val points = (schType as RulerTool).points
                            if (points.isNotEmpty()) {
                                // Ruler drawing follows the area rules but never builds a polygon.
                                // The line needs at least two points, and markers are drawn for
                                // every point.
                                val paths = buildList<Any> {
                                    addAll(PathObjects.createPointMarkers(points))
                                    val line = MapPolyline("tools_fixed_line", points, MapUtils.dpToPx(4), R.color.marker_color_1, priority)
                                    if (points.size < 2) {
                                        controller.removeObject("tools_fixed_line", false)
                                    } else {
                                        add(line)
                                    }
                                }
                                controller.addObjects(paths)
                                controller.showRulerPoints(points)
                            }
                        } else throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                // Any case id outside 0 to 17 treats the value as a one-shot MapEvent. Unknown
                // event subtypes throw.
                val cmd = value as MapEvent
                when (cmd) {
                    is MapError -> {
                        // Each of the three error kinds shows an error message. The no-bounds and
                        // load errors insert the scheme name into their text.
                        when (cmd) {
                            is SchemeNoBoundsError -> MapUtils.showErrorMessage(fragment.requireContext(), fragment.getString(R.string.map_scheme_no_bounds, cmd.schemeName))
                            is SchemeLoadError -> MapUtils.showErrorMessage(fragment.requireContext(), fragment.getString(R.string.map_scheme_error, cmd.schemeName))
                            is KeyGenerationError -> {
                                val context = fragment.requireContext()
                                MapUtils.showErrorMessage(context, context.getString(R.string.map_key_generation_error_toast))
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is FollowModeChanged -> MapUtils.showInfoMessage(fragment.requireContext(), fragment.getString(if (cmd.enabled) R.string.map_follow_on_toast else R.string.map_follow_off_toast))
                    is StartVoicePrompts -> {
                        // The service is started in the foreground, with the destination passed
                        // under "EXTRA_DESTINATION" and the action string that selects the start
                        // command.
                        val intent = Intent(fragment.requireContext(), VoicePromptsService::class.java)
                        intent.putExtras(bundleOf("EXTRA_DESTINATION" to cmd.destination))
                        intent.action = "CMD_START_VOICE_PROMPTS"
                        ContextCompat.startForegroundService(fragment.requireContext(), intent)
                    }
                    StopVoicePrompts -> {
                        // The stop command uses plain startService, so delivering it does not
                        // oblige the service to call startForeground.
                        val intent = Intent(fragment.requireContext(), VoicePromptsService::class.java)
                        intent.action = "CMD_STOP_VOICE_PROMPTS"
                        fragment.requireContext().startService(intent)
                    }
                    is BackPressed -> if (cmd.canExit) fragment.activity?.finish() else MapUtils.showMessage(fragment, fragment.getString(R.string.map_toast_back_click))
                    OpenDemoScheme -> {
                        val nav = fragment.findNavController()
                        val args = bundleOf()
                        // Navigation happens only when the current destination owns this action.
                        // Calling navigate after the controller has already left the map screen
                        // would otherwise throw IllegalArgumentException, for example on a
                        // repeated event.
                        if (nav.currentDestination?.getAction(R.id.action_mapFragment_to_demoSchemeFragment) != null) {
                            nav.navigate(R.id.action_mapFragment_to_demoSchemeFragment, args, null)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
