package app.backup3

import android.app.UiModeManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.map.MapController
import app.map.overlay.FileCorrupted
import app.map.overlay.MapItem
import app.map.overlay.Measurement
import app.map.overlay.NoBounds
import app.map.overlay.Route
import app.map.overlay.Ruler
import app.models.ActionType
import app.models.GnssState
import app.models.MapLatLng
import app.models.MapScheme
import app.models.WaterwayNode
import areas.Area
import app.network.PreferencesStore
import app.schemes.SchemesViewModel
import app.storage.MapSettings
import app.tracking.Running
import app.ui.helpers.ViewUtils
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mapstate.PathRequest
import ru.obtavia.R
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.map.views.MapUIWidget
import ru.obtavia.app.map.views.SnackbarTimer
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.databinding.FragmentMapBinding
import ru.obtavia.databinding.MapUIBinding
import ru.obtavia.databinding.SnackbarTimerBinding
import utils.distanceBetween as metresBetween
import utils.dpToPx as dpToPixels

// What MapEventCollector reads of the map screen, under the names it uses.

/** The map screen's view model. */
fun MapFragment.getViewModel(): MapViewModel = viewModel

/** The activity's view model that holds the recording, voice prompt and pending path states. */
fun MapFragment.getMapActions(): SchemesViewModel = mapActions

/** Whether the map view model has seen the map ready. */
val MapFragment.mapReadyFlow: StateFlow<Boolean> get() = MutableStateFlow(viewModel.mapReady)

/** The dialog asking to install the speech data the voice prompts miss (DialogProvider 1, its buttons TtsInstallClickListener). */
val MapFragment.dialog: Lazy<Any?> get() = installDialog

/** The map's items (the features of the schemes) drawn or updated in place. */
fun MapFragment.updateMapItems(items: List<Any>) {
    (mapView as MapController<*>?)?.applyToAll(items.filterIsInstance<models.MapFeature>())
}

val FragmentMapBinding.mapUiWidget: MapUIWidget get() = mapUIWidget

val MapUIWidget.viewBinding: MapUIBinding get() = binding

/** The satellite state the widget shows. */
var MapUIWidget.satelliteStatus: GnssState?
    get() = mapController
    set(value) {
        mapController = value
    }

/** The quick action the widget's button stands for. */
var MapUIWidget.mapAction: ActionType?
    get() = currentMode
    set(value) {
        currentMode = value
    }

/** While a tool (region or ruler) is open the controls are locked. */
var MapUIWidget.isToolActive: Boolean
    get() = locked
    set(value) {
        locked = value
    }

/** Shows or hides the recording timer. */
fun MapUIWidget.setTimerVisible(visible: Boolean) {
    binding.snackbarTimer.isVisible = visible
}

val MapUIBinding.satelliteButton: ImageView get() = ViewCompat.requireViewById<ImageView>(root, R.id.satelliteButton)
val MapUIBinding.snackbarTimer: SnackbarTimer get() = ViewCompat.requireViewById<SnackbarTimer>(root, R.id.snackbarTimer)
val MapUIBinding.yandexLogo: View get() = ViewCompat.requireViewById<View>(root, R.id.yandexLogo)
val MapUIBinding.actionButton: MaterialButton get() = btnQuickAction
val MapUIBinding.actionsPanel: View get() = mapButtons
val MapUIBinding.followIndicator: View get() = ViewCompat.requireViewById<View>(root, R.id.followIndicator)
val MapUIBinding.routeInfoPanel: View get() = ViewCompat.requireViewById<View>(root, R.id.routeInfoPanel)
val MapUIBinding.routeDistanceText: TextView get() = ViewCompat.requireViewById<TextView>(root, R.id.routeDistanceText)
val MapUIBinding.areaToolPanel: View get() = ViewCompat.requireViewById<View>(root, R.id.areaToolPanel)
val MapUIBinding.rulerToolPanel: View get() = ViewCompat.requireViewById<View>(root, R.id.rulerToolPanel)
val MapUIBinding.areaDoneButton: View get() = ViewCompat.requireViewById<View>(root, R.id.areaDoneButton)

fun SnackbarTimer.hide() = stopTimer()

var SnackbarTimer.job: Job?
    get() = timerJob
    set(value) {
        timerJob = value
    }

fun SnackbarTimer.showElapsed(milliseconds: Long) = updateTimerText(milliseconds)

val SnackbarTimerBinding.container: View get() = root
val SnackbarTimerBinding.progressView: View get() = indicator

/** When the recording started. */
val Running.startDate get() = createdAt

/** The track recording state (RecStateDefault or Running). */
val SchemesViewModel.timerState get() = schemesState

/** The voice prompts state. */
val SchemesViewModel.voicePrompts get() = schemesSharedFlow

/** Sets the flow's value (null clears it). */
fun <T> MutableStateFlow<T?>.update(value: T?) {
    this.value = value
}

/** The camera goes to the requested place. */
fun MapViewModel.openPath(request: PathRequest) {
    targetRequests.tryEmit(request.id)
}

val MapViewModel.settings get() = paletteRepository

/** Only clearing is asked for here: a null route ends the navigation. */
fun MapViewModel.selectRoute(route: Route?) {
    if (route == null) stopNavigation()
}

val PreferencesStore.preferences: MapSettings get() = prefs

fun MapSettings.sharedPreferences() = prefs

val MapScheme.Companion.YandexScheme get() = MapScheme.YandexMap

/** A route was shown or cleared: the activity's menu is rebuilt. */
fun MainActivity.onRouteChanged() = invalidateOptionsMenu()

/** A route to a point is followed; a route whose nodes come from a waterway graph follows the waterway. */
val Route.isFollowing get() = isFollowToPoint
val Route.byWaterway get() = nodes.any { it.graphId.isNotEmpty() }
val Route.waypoints get() = nodes
val Route.distance get() = totalDistance
val Route.start get() = startPoint

/** A saved point already has its own marker. */
val Route.hideDestinationMarker get() = isSavedPoint

val GnssState.level get() = quality

/** The region being drawn. */
val Measurement.area get() = Area(region)

val Ruler.points get() = supportPoints

val NoBounds.schemeName get() = schemeTitle
val FileCorrupted.schemeName get() = schemeTitle

fun ViewUtils.showErrorMessage(context: Context, text: String) = showMessage(context, text)

fun ViewUtils.showInfoMessage(context: Context, text: String) = showToast(context, text)

fun ViewUtils.toGeoPoint(node: WaterwayNode) = MapLatLng(node.latitude, node.longitude)

fun ViewUtils.distanceBetween(from: MapLatLng, to: MapLatLng): Float = metresBetween(from, to)

fun ViewUtils.dpToPx(dp: Int): Float = dpToPixels(dp)

/** The background of the satellite button, darker at night. */
fun ViewUtils.satelliteBackgroundColor(context: Context, isNight: Boolean): Int =
    ContextCompat.getColor(context, if (isNight) R.color.satelliteBackgroundNight else R.color.satelliteBackgroundDay)

/** Sets the scheme (the tile style) at the stored zoom. */
fun MapController<*>.setScheme(scheme: MapScheme, zoom: Int) = setTileStyle(scheme, zoom)

fun MapController<*>.removeObjects(ids: List<String>) = removeElementIds(ids)

fun MapController<*>.addObjects(objects: List<Any>) = addElements(objects.filterIsInstance<MapItem>())

/** Removes every element whose id starts with [group]. */
fun MapController<*>.removeGroup(group: String) = removeElementsMatching(group)

fun MapController<*>.setMarkers(markers: List<Any>) = addElements(markers.filterIsInstance<MapItem>())

/** Each element is drawn anew: an element of the same id is removed first. */
fun MapController<*>.replaceObjects(objects: List<Any>) {
    for (item in objects.filterIsInstance<MapItem>()) {
        removeElement(item.id, false)
        addElement(item)
    }
    notifyChanged()
}

fun MapController<*>.addObject(item: Any, refresh: Boolean) = updateElement(item as MapItem, refresh)

fun MapController<*>.removeObject(id: String, refresh: Boolean) = removeElement(id, refresh)

fun MapController<*>.invalidateObjects() = notifyChanged()

fun MapController<*>.getCurrentCameraPosition(): MapLatLng? = currentCameraPosition

/** The open line of the region tool: from the last point to the camera centre and back to the first. */
fun MapController<*>.showAreaPoints(points: List<MapLatLng>) = updateDistanceLine(ArrayList(points))

/** The open leg of the ruler: from the last point to the camera centre. */
fun MapController<*>.showRulerPoints(points: List<MapLatLng>) {
    updateMeasureLine(points)
}

/** Whether the system's night mode is on (UiModeManager, as MapFragment.applyNightTheme reads it). */
fun MapFragment.isNightMode(): Boolean {
    val uiModeManager = activity?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
    return uiModeManager?.nightMode == UiModeManager.MODE_NIGHT_YES
}
