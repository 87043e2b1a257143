/*
 * Gathers the map screen's state into flows for the map view to collect: camera position, zoom,
 * rotation and the screen-fixed flag from preferences, device locations, the current route, search
 * results, map objects and the measuring tool. Camera moves go through cameraTargetChannel. An id
 * pushed into targetRequests is looked up as a point, then a region's bounds, then a scheme's
 * centre, then a track's bounds, and the first non-null result is sent there. moveCameraTo sends a
 * marker to the channel directly. cameraFollowTarget picks between the selected point and the live
 * location, using followLocation and screenFixedState. toolsState moves from ToolsIdle to
 * Measurement through addRoutePoint, and back to idle through clearRoute or createRegion. Every
 * preference read or write goes through paletteRepository cast to MapSettingsRepository.
 */
package app.backup3

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.json.JsonFormat
import app.map.overlay.Measurement
import app.map.overlay.ToolEvent
import app.map.overlay.ToolsIdle
import app.map.overlay2.Bounds
import app.map.overlay2.MapColor
import app.map.overlay2.PointMarker
import app.models.ActionType
import app.models.BoundingBox
import ru.obtavia.domain.models.CameraRotationState
import app.models.CircleRulerType
import ru.obtavia.domain.models.CameraRotationState.FixedToNorth as FixedNorth
import app.map.overlay.MapItem
import app.models.MapLatLng
import app.models.MapScheme
import app.models.LocationMarkerIcon as MapStyle
import app.models.Scheme
import app.models.region.Region
import app.models.region.RegionPoint
import app.models.region.RegionWithPoints
import app.network.AuthRepository
import app.network.ColorMapper
import app.network.ItemRepository
import app.network.RequestRouter as LaunchBlock
import app.network.LocalRepositoryHelper
import app.network.PreferencesStore as MapSettingsRepository
import app.network.PointRepository
import app.network.RouteStore
import app.network.SyncSource
import app.network.selectedSchemeFlow
import app.network.showPlacesFlow
import app.network.zoomButtonsFlow
import app.input.text.MixedHelper
import app.repository.SchemeRepository as ItemSource
import app.repository.PaletteRepository
import app.points2.SyncCoordinator as SettingsSource
import route.RouteManager
import app.storage.MapSettings
import app.storage.observeCameraRotation
import app.storage.observeLong
import app.storage.observeScreenFixed
import app.storage.observeZoom
import app.ui6.ToggleViewModel
import app.map.overlay.MapItemTag
import app.map.overlay.Point as PointTag
import app.map.overlay.Track
import mapstate.SchemesState
import android.os.Bundle
import ids.IdGenerator
import app.tasks2.FollowToPointTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.obtavia.domain.models.Point
import java.util.ArrayList
import java.util.Date
import app.points2.regionsWithPoints
import app.map.overlay.Ruler
import java.text.SimpleDateFormat
import java.util.Locale

@OptIn(ExperimentalCoroutinesApi::class)
class MapViewModel(
    val scope: CoroutineScope,
    val launchBlock: LaunchBlock,
    val authRepository: AuthRepository,
    val localRepositoryHelper: LocalRepositoryHelper,
    val settingsSource: SettingsSource,
    val syncSource: SyncSource,
    val paletteRepository: PaletteRepository,
    val mixedHelper: MixedHelper,
    val pointRepository: PointRepository,
    val itemSource: ItemSource,
    val routeManager: RouteManager,
    val colorMapper: ColorMapper,
    val routeStore: RouteStore,
) : ToggleViewModel() {

    var mapReady: Boolean = false

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * any flow below exists. It only touches constructor properties, which are already set.
     * Because setScreenFixed commits synchronously, screenFixedState's initial getBoolean already
     * reads the false written here.
     */
    init {
        // Without the location permission the screen cannot stay fixed on the user
        if (!hasLocationPermission()) {
            setScreenFixed(false)
        }
    }

    /**
     * Replay 1 keeps the newest location for late collectors and for lastKnownLocation.
     * WhileSubscribed stops the upstream when nobody collects, but the replay cache is not
     * expired.
     */
    val locationFlow = syncSource.locations()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * The leading null lets combine in cameraFollowTarget produce a value before the first fix
     * arrives, since combine waits until every source has emitted once.
     */
    val lastLocationFlow = locationFlow
        .map { location -> MapLatLng(location.latitude, location.longitude) }
        .onStart<MapLatLng?> { emit(null) }

    /**
     * This is a plain var, not a flow, so setting it (targetFlow sets it to false) only takes
     * effect when some source of cameraFollowTarget next emits.
     */
    var followLocation: Boolean = true

    /**
     * Coordinates are stored as the raw long bits of doubles, the same form
     * cacheMapPositionAndZoom writes with toRawBits. The conflated buffers drop stale intermediate
     * values, and settingsRepository.mapPoint supplies the value held until both keys have
     * emitted.
     */
    val cameraPosition = run {
        val settingsRepository = paletteRepository as MapSettingsRepository
        val settings = settingsRepository.prefs
        val latitudeFlow = settings.prefs
            .observeLong("map_latitude", MapSettings.DEFAULT_LATITUDE_BITS)
            .buffer(Channel.CONFLATED)
        val longitudeFlow = settings.prefs
            .observeLong("map_longitude", MapSettings.DEFAULT_LONGITUDE_BITS)
            .buffer(Channel.CONFLATED)
        // The sources arrive as (longitude, latitude), and MapLatLng is built latitude first, so
        // the swap in argument order is deliberate.
        combine(longitudeFlow, latitudeFlow) { longitude, latitude ->
            MapLatLng(Double.fromBits(latitude), Double.fromBits(longitude))
        }.stateIn(viewModelScope, SharingStarted.Eagerly, settingsRepository.mapPoint.toLatLng())
    }

    val zoomState = run {
        val settings = (paletteRepository as MapSettingsRepository).prefs
        val zoomFlow = settings.prefs.observeZoom().buffer(Channel.CONFLATED)
        // -1 marks a zoom level that was never saved
        val zoom = settings.prefs.getFloat("zoom", -1.0f)
        // The flow and the initial read both map -1 to null, so the StateFlow starts with the
        // value the stream would emit. A stored 14.5 gives 14.5, and a never-saved zoom gives
        // null.
        zoomFlow
            .map { value -> if (value == -1.0f) null else value }
            .stateIn(viewModelScope, SharingStarted.Eagerly, if (zoom == -1.0f) null else zoom)
    }

    val selectedPoint = MutableStateFlow<Point?>(null)

    /**
     * A missing key counts as fixed (true). The preference is read once here as the initial value;
     * after that only observeScreenFixed updates it.
     */
    val screenFixedState = run {
        val settings = (paletteRepository as MapSettingsRepository).prefs
        settings.prefs.observeScreenFixed()
            .buffer(Channel.CONFLATED)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                settings.prefs.getBoolean("is_screen_fixed", true)
            )
    }

    /**
     * The stored state is a JSON string. A missing key, a string that fails to decode (the error
     * is printed) and a stored JSON null all start the camera as FixedNorth.
     */
    val cameraRotation = run {
        val settings = (paletteRepository as MapSettingsRepository).prefs
        val rotationFlow = settings.prefs.observeCameraRotation().buffer(Channel.CONFLATED)
        val string = settings.prefs.getString("KEY_CAMERA_ROTATION_STATE_STRING", null)
        val initial: CameraRotationState = if (string != null) {
            val decoded = try {
                // The nullable serializer lets the literal null decode to null instead of
                // throwing, and the elvis below turns that into FixedNorth.
                Json(Json.Default, JsonFormat.DEFAULT).decodeFromString(CameraRotationState.serializer().nullable, string)
            } catch (e: Exception) {
                println("Не удалось преобразовать json строку \"$string\" в объект. Ошибка: ${e.message}")
                null
            }
            decoded ?: FixedNorth
        } else {
            FixedNorth
        }
        // Later emissions get the same treatment: a null rotation becomes FixedNorth.
        rotationFlow
            .map { rotation -> rotation ?: FixedNorth }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initial)
    }

    /**
     * Exposes the route only while the screen is fixed. With the flag off, or before both sources
     * emit, the value is null.
     */
    val trackingState = run {
        val settingsRepository = paletteRepository as MapSettingsRepository
        val routeFlow = routeManager.routeState
        val screenFixedFlow = settingsRepository.prefs.prefs
            .observeScreenFixed()
            .buffer(Channel.CONFLATED)
        combine(routeFlow, screenFixedFlow) { route, isScreenFixed ->
            if (isScreenFixed) route else null
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    /**
     * The route and rotation values are ignored, but each of their emissions re-runs the choice
     * below, which re-reads followLocation. A selected point wins even when the screen is not
     * fixed. The live location is used only when following is on and the screen is fixed.
     * Otherwise the target is null, and distinctUntilChanged drops repeated targets.
     */
    val cameraFollowTarget = combine(
        lastLocationFlow,
        routeManager.routeState,
        screenFixedState,
        cameraRotation,
        selectedPoint
    ) { location, _, isScreenFixed, _, point ->
        when {
            point != null -> point.toLatLng()
            followLocation && isScreenFixed -> location
            else -> null
        }
    }.distinctUntilChanged()

    /**
     * Passed as the second argument of the Bounds built by fetchBounds for tracks; fetchRegion
     * passes 100 instead.
     */
    var limit: Int = 200

    val routeStateFlow = routeManager.routeState

    /**
     * Each settings flow here becomes a StateFlow that holds the given default until the
     * preference source emits; tilt and cameraState stay cold flows.
     */
    val compassEnabled = (paletteRepository as MapSettingsRepository).observeMapCompass()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    val tilt = (paletteRepository as MapSettingsRepository).observeMapTilt()

    val zoomButtonsEnabled = (paletteRepository as MapSettingsRepository).zoomButtonsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    val cameraState = (paletteRepository as MapSettingsRepository).observeCameraState()

    val mapScheme = (paletteRepository as MapSettingsRepository).observeMapZoom()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MapScheme.GoogleHybrid)

    val mapStyle = (paletteRepository as MapSettingsRepository).observeMapStyle()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MapStyle.STANDARD)

    val circleRulerType = (paletteRepository as MapSettingsRepository).observeMapTheme()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), CircleRulerType.NONE_CIRCLE_RULER)

    val actionType = (paletteRepository as MapSettingsRepository).observeMapTraffic()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ActionType.GOTO_STORE)

    /**
     * Conflated, so if the map has not yet taken a target, a newer one replaces it. It carries
     * PointMarker and Bounds values from targetFlow and moveCameraTo.
     */
    val cameraTargetChannel = Channel<Any>(Channel.CONFLATED)

    val searchQuery = MutableStateFlow<String?>(null)

    /**
     * A null or blank query yields an empty list without searching. flatMapLatest cancels the
     * search for the previous query as soon as the query changes. Each result is paired with the
     * show-places flag, starting from (empty list, false).
     */
    val placesState = combine(
        searchQuery.flatMapLatest { query ->
            if (query.isNullOrBlank()) {
                flowOf(emptyList<MapItem>())
            } else {
                (itemSource as ItemRepository).search(query)
            }
        },
        (paletteRepository as MapSettingsRepository).showPlacesFlow()
    ) { places, showPlaces ->
        Pair(places, showPlaces)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Pair(emptyList(), false))

    val trackList = localRepositoryHelper.pendingFlow

    /**
     * Pairs each errorFlow value with the newest location; an emission equal to the previous pair
     * is dropped.
     */
    val activeTrackState = combine(localRepositoryHelper.errorFlow, locationFlow) { track, location ->
        track to location
    }.distinctUntilChanged()

    /**
     * onToolEvent sends from a launched coroutine, so callers never suspend. receiveAsFlow hands
     * each event to only one collector, even when several collect.
     */
    private val eventChannel = Channel<ToolEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * A change of selected scheme id switches to that scheme's flow and cancels the old one. A
     * null id gives a null scheme. Objects, scheme and base colours are emitted together once all
     * three have a value.
     */
    val mapObjectsFlow = combine(
        launchBlock.objects,
        (paletteRepository as MapSettingsRepository).selectedSchemeFlow()
            .distinctUntilChanged()
            .flatMapLatest { schemeId ->
                if (schemeId == null) flowOf(null) else launchBlock.schemeFlow(schemeId)
            },
        colorMapper.colorRepository.baseColorsFlow().distinctUntilChanged()
    ) { objects, scheme, colors ->
        Triple(objects, scheme, colors)
    }

    val actionInProgress = MutableStateFlow(false)

    /**
     * Hides the action while one is in progress. inProgress true gives null; inProgress false with
     * GOTO_STORE gives GOTO_STORE. The flatMapLatest over flowOf acts as a plain map.
     */
    val actionState = combine(actionInProgress, actionType) { inProgress, action ->
        inProgress to action
    }
        .distinctUntilChanged()
        .flatMapLatest { (inProgress, action) -> flowOf(if (inProgress) null else action) }
        .distinctUntilChanged()

    /**
     * Null item lists are skipped, so collectors only see loaded lists.
     */
    val itemsFlow = (itemSource as ItemRepository).items.filterNotNull()

    /**
     * Both sources start with null, so the pair (null, null) is emitted at once, before the
     * enabled flag or a throttled location arrives.
     */
    val locationStateFlow = combine(
        syncSource.policy.enabled.onStart<Boolean?> { emit(null) },
        syncSource.clock.createThrottle(1000L, 0.0f).onStart<Location?> { emit(null) }
    ) { enabled, location ->
        enabled to location
    }

    val selectedRegionId = MutableStateFlow<String?>(null)

    /** Whether the camera's zoom shows the store's schemes as markers, from its last finished move. */
    val schemeMarkersVisible = MutableStateFlow(false)

    /** The camera's visible bounds from its last finished move; null before the first. */
    val cameraBounds = MutableStateFlow<BoundingBox?>(null)

    /**
     * Looks up the region whose id matches the selected id. A null id or no match gives null. The
     * regions are loaded on the IO dispatcher.
     */
    val selectedRegion = combine(
        selectedRegionId,
        routeStore.repository.regionsWithPoints().flowOn(Dispatchers.IO)
    ) { id, regions ->
        regions.firstOrNull { it.region.id == id }
    }

    /**
     * Typed Any. The code here stores ToolsIdle or a Measurement, and onBackPressed and
     * createRegion branch on those values.
     */
    val toolsState = MutableStateFlow<Any>(ToolsIdle)

    val toolsStateFlow = toolsState.asStateFlow()

    val loadingState = MutableStateFlow(false)

    /**
     * With no replay and one extra buffer slot, tryEmit from dispatchAction only succeeds while
     * the slot is free. If the collector is still busy with an earlier id, tryEmit returns false
     * and the id is dropped.
     */
    val targetRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * Each requested id first switches off location following. flatMapLatest cancels an unfinished
     * lookup when a new id arrives. The lookups run in order and the first non-null result wins;
     * fetchBounds never returns null, so the chain always ends with a value. For example, an id
     * that is not a stored point, has no region bounds and no scheme falls through to track
     * bounds.
     */
    val targetFlow = targetRequests
        .onEach { followLocation = false }
        .flatMapLatest { id ->
            flow { emit(fetchPoint(id) ?: fetchRegion(id) ?: fetchCenter(id) ?: fetchBounds(id)) }
        }

    /**
     * Declared after all the flows above, so targetFlow is already built when it is collected
     * here. The colour setup runs in the injected scope, not viewModelScope.
     */
    init {
        scope.launch(Dispatchers.IO) {
            colorMapper.colorRepository.ensureBaseColors()
        }
        viewModelScope.launch {
            targetFlow.collect { target ->
                if (target != null) {
                    cameraTargetChannel.send(target)
                }
            }
        }
    }

    /**
     * Returns null when no point has the id. A found point is re-synced with visible set to true
     * before its marker is returned.
     */
    private suspend fun fetchPoint(id: String): Any? {
        val point = pointRepository.store.getById(id) ?: return null
        pointRepository.syncPoint(point.copy(visible = true))
        return PointMarker(point.toLatLng())
    }

    /**
     * Null bounds pass the lookup on to fetchCenter; found bounds are framed with 100 as the
     * Bounds argument.
     */
    private suspend fun fetchRegion(id: String): Any? {
        val bounds = routeStore.repository.api.getBounds(id)
        if (bounds != null) {
            return Bounds(bounds, 100)
        }
        return null
    }

    /**
     * Takes the first emission of the remote scheme flow. For bounds south 10, north 20, west 30,
     * east 40, the marker goes to (15, 35).
     */
    private suspend fun fetchCenter(id: String): Any? {
        val item = (itemSource as ItemRepository).remoteSchemesFor(id).first() as Scheme?
        if (item != null) {
            val bounds = item.boundingBox
            if (bounds != null) {
                val divisor = 2.0
                val center = MapLatLng((bounds.south + bounds.north) / divisor, (bounds.west + bounds.east) / divisor)
                return PointMarker(center)
            }
        }
        return null
    }

    /**
     * Framed with the current limit value as the Bounds argument.
     */
    private suspend fun fetchBounds(id: String): Any? {
        localRepositoryHelper.dataSource.getTrack(id)
        val bounds = localRepositoryHelper.dataSource.getTrackBounds(id)
        return Bounds(bounds, limit)
    }

    /**
     * Only returns the tool to idle; the navigation route is cleared separately, by
     * stopNavigation.
     */
    fun reset() {
        clearRoute()
    }

    /**
     * While measuring, the points are copied into a new list and appended, so a new Measurement is
     * assigned and collectors see a changed value: two points become three. Otherwise a new region
     * is started with this single point.
     */
    fun addRoutePoint(point: MapLatLng) {
        val state = toolsState.value
        if (state is Measurement) {
            val region = state.region
            val regionId = region.region.id
            val newPoint = RegionPoint(regionId = regionId, latitude = point.latitude, longitude = point.longitude, creationDate = Date())
            val points = ArrayList(region.points)
            points.add(newPoint)
            toolsState.value = Measurement(RegionWithPoints(region.region, points))
            return
        }

        // The new region gets only a colour; its id comes from Region's own default and is reused
        // as the point's regionId.
        val region = Region(color = MapColor.MAROON.name)
        val points = listOf(RegionPoint(regionId = region.id, latitude = point.latitude, longitude = point.longitude, creationDate = Date()))
        toolsState.value = Measurement(RegionWithPoints(region, points))
    }

    fun clearRoute() {
        toolsState.value = ToolsIdle
    }

    /**
     * Only the first entry of mixedHelper.secondary is checked, against primary used as a Context.
     * An empty array throws here.
     */
    fun hasLocationPermission(): Boolean {
        val helper = mixedHelper
        @Suppress("UNCHECKED_CAST")
        val permissions = helper.secondary as Array<String>
        return (helper.primary as Context).checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED
    }

    fun onToolEvent(event: ToolEvent) {
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }

    /**
     * commit writes synchronously before returning, which the first init block relies on so that
     * the later initial read sees the new value.
     */
    fun setScreenFixed(isFixed: Boolean) {
        val preferences = (paletteRepository as MapSettingsRepository).prefs.prefs
        val editor = preferences.edit()
        editor.putBoolean("is_screen_fixed", isFixed)
        editor.commit()
    }

    /**
     * Sends straight to the channel, bypassing targetRequests, so followLocation is left unchanged
     * and the point's visibility is not touched.
     */
    fun moveCameraTo(point: Point) {
        viewModelScope.launch {
            cameraTargetChannel.send(PointMarker(point.toLatLng()))
        }
    }

    /** The element the map's element panel shows first (MapFragment resets it on resume). */
    var selectedElementIndex: Int = 0

    /** The map view's helper for its objects; the fragment drops it with its view. */
    var objectHelper: Any? = null

    /** The padding kept around markers when the camera frames them; below 0 until the fragment sets it. */
    var markerPadding: Int = -1

    val schemesState = MutableStateFlow<SchemesState?>(null)

    /** The names of the schemes the app holds. */
    fun getSchemeNames(): List<String> = (itemSource as ItemRepository).items.value.map { it.name }

    /** The last location the shared location flow replays, or null before the first one. */
    fun lastKnownLocation(): Location? = locationFlow.replayCache.lastOrNull()

    /** Stores the camera the way cameraPosition and zoomState read it back. */
    fun cacheMapPositionAndZoom(position: MapLatLng, zoom: Float) {
        (paletteRepository as MapSettingsRepository).prefs.prefs.edit()
            .putLong("map_latitude", position.latitude.toRawBits())
            .putLong("map_longitude", position.longitude.toRawBits())
            .putFloat("zoom", zoom)
            .apply()
    }

    /** Posts LocalScheme when the local scheme check passes. */
    suspend fun getLocalScheme() = runMapViewModelLoad(this, 0)

    /** A tapped or chosen map element (a Track or a Point tag): the camera goes to it. */
    fun dispatchAction(action: MapItemTag) {
        // Track and Point tags both feed the same id lookup chain; any other tag is ignored, and
        // the tryEmit result is not checked.
        when (action) {
            is Track -> targetRequests.tryEmit(action.id)
            is PointTag -> targetRequests.tryEmit(action.id)
            else -> {}
        }
    }

    /** The schemes list asked for a scheme's place: the camera goes there. */
    fun onSchemeBoundsResult(bundle: Bundle) {
        val schemeId = bundle.getString("scheme_bounds_scheme_id") ?: return
        // The scheme's own bounds (MapBundleHandler 0: BackupSaveCoroutine's fetchBounds).
        viewModelScope.launch { BackupSaveCoroutine(this@MapViewModel, schemeId).fetchBounds() }
    }

    /** A blank or missing track id is ignored. */
    fun onTrackBoundsResult(bundle: Bundle) {
        val trackId = bundle.getString("track_bounds.track_id")
        if (!trackId.isNullOrBlank()) dispatchAction(Track(trackId))
    }

    /** A blank or missing point id is ignored. */
    fun onPointResult(bundle: Bundle) {
        val pointId = bundle.getString("point_id")
        if (!pointId.isNullOrBlank()) dispatchAction(PointTag(pointId))
    }

    /**
     * Route type 1 leads a route to the point from the current location; any other value (0, a
     * missing key) selects the point.
     */
    fun onFollowToPointResult(bundle: Bundle) {
        // Builds a new point with a freshly generated id. A missing coordinate key reads as 0.0
        // from Bundle.getDouble, and a missing name becomes an empty string.
        val point = Point(id = IdGenerator.newId().toString(), longitude = bundle.getDouble("point_longitude"), latitude = bundle.getDouble("point_latitude"), name = bundle.getString("point_name") ?: "", description = "", color = "WHITE", icon = "PIN", creationDate = Date(), folderId = null, visible = true, imagePath = null)
        if (bundle.getInt("route_type") == 1) {
            viewModelScope.launch { FollowToPointTask(this@MapViewModel, point)(this) }
        } else {
            onPointSelected(point)
        }
    }

    /**
     * A non-null selected point takes priority in cameraFollowTarget over the live location.
     */
    fun onPointSelected(point: Point) {
        selectedPoint.value = point
    }

    /** The element panel was closed: the camera no longer holds on the selected point. */
    fun onMapElementClosed() {
        selectedPoint.value = null
    }

    /** Back closes an open tool and answers true; with none open it answers false. */
    fun onBackPressed(): Boolean {
        // Any value other than ToolsIdle counts as an open tool.
        if (toolsState.value == ToolsIdle) return false
        clearRoute()
        return true
    }

    /** Ends the navigation along the route: the route shown on the map is cleared. */
    fun stopNavigation() {
        // Runs in a coroutine, so the route is cleared after this returns. trackingState and
        // cameraFollowTarget follow through routeState.
        viewModelScope.launch { routeManager.clearRoute() }
    }

    /**
     * Saves the region drawn with the region tool as [title] with the time appended (prefix
     * yyyyMMdd_HHmmss, as a region from a link without a title is named) and closes the tool.
     * With no region drawn (no points, or the ruler open) nothing happens.
     */
    fun createRegion(title: String) {
        // The as? cast returns when the tool is idle; a Ruler, or a measurement with no points, is
        // not saved.
        val state = toolsState.value as? Measurement ?: return
        if (state is Ruler || state.region.points.isEmpty()) return
        val date = Date()
        // A fixed locale keeps the timestamp digits the same on every device. A title "Field"
        // becomes "Field_" followed by the yyyyMMdd_HHmmss timestamp.
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU"))
        val region = state.region.region.copy(creationDate = date, name = "${title}_${format.format(date)}")
        val points = state.region.points
        // Region and points are captured before the launch, so the clearRoute call right after
        // does not affect what is stored.
        viewModelScope.launch { routeStore.storeRoute(RegionWithPoints(region, points)) }
        clearRoute()
    }

    companion object {
        @JvmField
        val DEFAULT_BOUNDS = BoundingBox(52.976273, 52.972154, 45.820037, 45.827805)
    }
}
