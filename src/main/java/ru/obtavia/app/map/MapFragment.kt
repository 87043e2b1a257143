/*
 * Runs the map screen by joining the base map fragment's view to the activity-scoped MapViewModel
 * and SchemesViewModel. onCreate publishes the scheme state. bindData starts collecting the view
 * model's events and flows, then moves the camera to the saved position. Each call into the map
 * goes through mapView cast to MapController and is skipped when that is null. Results from other
 * screens are handled only between onResume and onPause, where their listeners are set and
 * cleared; onPause also stores the camera that bindData later restores.
 */
package ru.obtavia.app.map

import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import android.Manifest
import android.app.UiModeManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.ui6.MapFragment as BaseMapFragment
import app.models.MapLatLng
import ru.obtavia.databinding.FragmentMapBinding
import app.models.LocationMarkerIcon as LocationMarkerMode
import kotlinx.coroutines.launch
import app.map.MapController
import app.backup3.MapViewModel
import app.backup3.MapEventCollector
import app.backup3.DialogProvider
import kotlinx.coroutines.flow.receiveAsFlow
import app.map.overlay2.PointMarker
import app.models.MapScheme
import mapstate.NoSchemes
import mapstate.SchemeList
import mapstate.ShowPositions
import ru.obtavia.R
import app.schemes.SchemesViewModel

class MapFragment : BaseMapFragment<FragmentMapBinding>(FragmentMapBinding::inflate) {

    /**
     * Created on first use without synchronization and shared with the activity, so other
     * fragments of the same activity see the same state.
     */
    override val viewModel: MapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<MapViewModel>()
    }
    val mapActions: SchemesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<SchemesViewModel>()
    }
    override val screenName: String by lazy { "Карта" }

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * When the permission request returns, only fine location is checked. If it is still missing,
     * setScreenFixed(false) is called, whatever the answers for other permissions were.
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val granted = requireContext().isPermissionAcquired(Manifest.permission.ACCESS_FINE_LOCATION)
            if (!granted) viewModel.setScreenFixed(false)
        }

    /** The system's speech data install, started from the install dialog's action (TtsInstallClickListener 0). */
    @JvmField
    val ttsInstallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** The install dialog's views (DialogProvider 0) and the dialog over them (DialogProvider 1), made when first shown. */
    @JvmField
    val installDialogBinding: Lazy<Any?> = lazy(DialogProvider(this, 0))
    @JvmField
    val installDialog: Lazy<Any?> = lazy(DialogProvider(this, 1))

    val cameraListener by lazy { MapCameraListener(this) }
    val lifecycleListener by lazy { MapLifecycleListener(this) }

    /**
     * Sends the camera's current position as a one-element ShowPositions list, or an empty list
     * when there is no map. trySend does not suspend, and its result is ignored.
     */
    fun showCurrentCameraPosition() {
        binding.mapUIWidget.resetControlsState()
        val currentCameraPosition = (mapView as MapController<*>?)?.currentCameraPosition
        viewModel.cameraTargetChannel.trySend(ShowPositions(listOfNotNull(currentCameraPosition)))
    }

    fun bindLastKnownLocation() {
        (mapView as MapController<*>?)?.bindEvents(
            viewModel::lastKnownLocation,
            viewModel.locationFlow
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner, so MapBackPressedCallback gets back presses only
        // while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, MapBackPressedCallback(this))

        // An empty list of scheme names emits NoSchemes; any other list is emitted as SchemeList.
        with(viewModel.getSchemeNames()) {
            when (viewModel.getSchemeNames().isEmpty()) {
                true -> viewModel.schemesState.tryEmit(NoSchemes)
                else -> viewModel.schemesState.tryEmit(SchemeList(this))
            }
        }
    }

    fun applyNightTheme() {
        val uiModeManager = activity?.let { it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager }
        val nightModeOn = uiModeManager?.nightMode == UiModeManager.MODE_NIGHT_YES
        // Only switches the map to night when the system UI mode is night. In any other mode, or
        // without an activity, the map theme is left as it is.
        if (nightModeOn) (mapView as MapController<*>?)?.setNightTheme(viewModel.mapScheme.value as MapScheme?)
    }

    fun moveMarkerToLocation(location: Location) {
        // With any mapStyle other than ANIMATE, the marker is hidden and its animation stopped,
        // and the location is not projected.
        val isWorking = (viewModel.mapStyle.value == LocationMarkerMode.ANIMATE)
        if (!isWorking) {
            with(binding.mapUIWidget.mapUI) {
                locationMarker.cancelAnimation()
                locationMarker.visibility = View.GONE
            }
            return
        }

        val point = (mapView as MapController<*>?)?.toScreenPoint(MapLatLng(location.latitude, location.longitude))
        // If the location cannot be projected, the marker keeps its last position and state.
        if (point != null) {
            // The rotation is the location's bearing relative to the map's. For example, a bearing
            // of 90 on a map turned to 30 gives 60; a missing map bearing counts as 0.
            val direction = location.bearing - ((mapView as MapController<*>?)?.currentBearing ?: 0.0f)
            val animation = binding.mapUIWidget.mapUI.locationMarker.apply {
                // Centres the marker on the point: a marker 48 pixels wide at point x 300 is
                // placed at 276, and it rotates around its middle.
                x = point.x - width / 2f
                y = point.y - height / 2f
                pivotX = width / 2f
                pivotY = height / 2f
                rotation = direction
                visibility = View.VISIBLE
            }
            animation.playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listeners are set here and cleared in onPause. A result set while paused is kept by
        // the FragmentManager under its key and delivered once the listener is set again. The
        // selected element index is reset on every resume.
        viewModel.selectedElementIndex = 0
        setFragmentResultListener(SCHEME_BOUNDS_REQUEST_KEY) { _, bundle ->
            viewModel.onSchemeBoundsResult(bundle)
        }
        setFragmentResultListener(TRACK_BOUNDS_REQUEST_KEY) { _, bundle ->
            viewModel.onTrackBoundsResult(bundle)
        }
        setFragmentResultListener(POINT_REQUEST_KEY) { _, bundle ->
            viewModel.onPointResult(bundle)
        }
        setFragmentResultListener(DELETE_MAP_ELEMENTS_REQUEST_KEY) { _, bundle ->
            (mapView as MapController<*>?)?.removeElementIds(bundle.getStringArrayList("map_element_ids").orEmpty())
        }
        setFragmentResultListener(FOLLOW_TO_POINT_REQUEST_KEY) { _, bundle ->
            viewModel.onFollowToPointResult(bundle)
        }
        setFragmentResultListener(CONVERTED_COORDINATES_REQUEST_KEY) { key, bundle ->
            onConvertedCoordinates(key, bundle)
        }
        setFragmentResultListener(ON_CLOSE_ELEMENT_EVENT_KEY) { _, _ ->
            viewModel.onMapElementClosed()
        }
    }

    override fun onPause() {
        super.onPause()
        clearFragmentResultListener(SCHEME_BOUNDS_REQUEST_KEY)
        clearFragmentResultListener(TRACK_BOUNDS_REQUEST_KEY)
        clearFragmentResultListener(POINT_REQUEST_KEY)
        clearFragmentResultListener(DELETE_MAP_ELEMENTS_REQUEST_KEY)
        clearFragmentResultListener(FOLLOW_TO_POINT_REQUEST_KEY)
        clearFragmentResultListener(CONVERTED_COORDINATES_REQUEST_KEY)
        clearFragmentResultListener(ON_CLOSE_ELEMENT_EVENT_KEY)
        // Position and zoom are cached only when the map is ready and both are known, with zoom
        // stored as a Float.
        if ((mapView as MapController<*>?)?.isReady() == true) {
            val cameraPosition = (mapView as MapController<*>?)?.currentCameraPosition
            val zoom = (mapView as MapController<*>?)?.currentZoom
            if (cameraPosition != null && zoom != null) {
                viewModel.cacheMapPositionAndZoom(cameraPosition, zoom.toFloat())
            }
        }
    }

    override fun bindData() {
        binding.mapUIWidget.setEventListener(this::mapUIEventListener)
        // The map's one-off events (MapViewModel.events) are handled while the view lives. Started
        // before getLocalScheme, whose LocalScheme is offered to a receiver already waiting.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.receiveAsFlow().collect(MapEventCollector(this@MapFragment, 18)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.getLocalScheme() }
        // The map's states (scheme, route, tools, ...) are handed to their MapEventCollector kinds.
        collectMapFlows()
        // The map opens where it was left: the camera onPause stored, as the view model reads it back.
        (mapView as MapController<*>?)?.let { it.moveCamera(viewModel.cameraPosition.value, viewModel.zoomState.value ?: it.currentZoom ?: 5, null, false) }
    }

    override fun setupViews() {
        binding.mapUIWidget.setupComponents()
        val markerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_point_marker)
        // Padding is set only while it is still negative. It becomes twice the drawable's
        // intrinsic height, so 48 gives 96. It becomes 200 when the drawable is missing or has no
        // intrinsic height, since -1 doubled is -2.
        val markerHeight = if (markerDrawable != null) markerDrawable.intrinsicHeight * 2 else -1
        if (viewModel.markerPadding < 0) viewModel.markerPadding = if (markerHeight < 0) 200 else markerHeight
    }

    override fun onDestroyView() {
        // The widget is released and the view model's objectHelper is dropped before the base
        // class destroys the view.
        binding.mapUIWidget.release()
        viewModel.objectHelper = null
        super.onDestroyView()
    }

    companion object {
        private const val SCHEME_BOUNDS_REQUEST_KEY = "scheme_bounds_request_key"
        private const val TRACK_BOUNDS_REQUEST_KEY = "track_bounds.request_key"
        private const val POINT_REQUEST_KEY = "point_request_key"
        private const val DELETE_MAP_ELEMENTS_REQUEST_KEY = "request_delete_map_element"
        private const val FOLLOW_TO_POINT_REQUEST_KEY = "request_follow_to_point"
        private const val CONVERTED_COORDINATES_REQUEST_KEY = "coordinates_converted_request"
        private const val ON_CLOSE_ELEMENT_EVENT_KEY = "on_close_event_key"

        private const val CONVERTED_COORDINATES_KEY = "converted_coordinates_key"

        @JvmStatic
        fun MapFragment.onConvertedCoordinates(key: String, bundle: Bundle) {
            // From API 33 the typed getSerializable is used. Earlier versions cast the untyped
            // value with as?, and a null result means no marker is sent.
            val coordinates = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(CONVERTED_COORDINATES_KEY, MapLatLng::class.java)
            } else {
                bundle.getSerializable(CONVERTED_COORDINATES_KEY) as? MapLatLng
            }
            // The coordinates are copied into a new MapLatLng and sent without waiting as a
            // PointMarker camera target.
            coordinates?.let { viewModel.cameraTargetChannel.trySend(PointMarker(MapLatLng(it.latitude, it.longitude))) }
        }
    }
}
