package app.point.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.icons.toMapLatLng as formToLatLng
import app.models.CoordinateSourceType
import app.map.overlay2.MapColor
import app.map.overlay2.IconType
import app.network.ContentSource
import app.network.PointRepository
import app.ui6.ToggleViewModel
import app.palette.ImageStorage
import app.repository.PaletteRepository
import app.point.state.PointFormState
import app.point.state.PointUiState
import app.models.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ru.obtavia.domain.models.Point
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import app.models.MapLatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.network.PreferencesStore
import app.coroutine.LocationProvider
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.flow.first

@OptIn(ExperimentalUuidApi::class)
class RecordPointViewModel(
    val recordId: String,
    val initialLatitude: Float,
    val initialLongitude: Float,
    val pointRepository: PointRepository,
    api: ContentSource,
    val imageStorage: ImageStorage,
    val settings: PaletteRepository,
    val analytics: AnalyticsTracker,
    val dispatcher: CoroutineDispatcher,
    val locationProvider: LocationProvider,
) : ToggleViewModel() {

    @JvmField
    var currentPoint: Point? = null

    @JvmField
    val locationState = MutableStateFlow(
        PointFormState(
            null,
            null,
            null,
            CoordinateSourceType.NONE,
            false
        )
    )
    @JvmField
    val locationFlow = locationState.asStateFlow()

    @JvmField
    val draftState = MutableStateFlow(
        PointUiState(
            Uuid.random().toString(),
            "",
            "",
            MapColor.WHITE,
            IconType.PIN,
            Date(),
            true,
        )
    )
    val draftFlow = draftState.asStateFlow()

    /**
     * Equal consecutive draft/location pairs are dropped, so collectors only see real changes.
     */
    val combinedState = combine(draftState, locationState) { d, l -> d to l }
        .distinctUntilChanged()

    @JvmField
    val photoState = MutableStateFlow<Pair<Uri?, Boolean>>(null to false)
    @JvmField
    val photoFlow = photoState.asStateFlow()

    @JvmField
    val keyState = MutableStateFlow<String?>(null)
    val keyFlow = keyState.asStateFlow()

    val folderState = combine(keyState, api.folders) { key, folders -> key to folders }
        .distinctUntilChanged()

    /**
     * Summarises the form as name present, location ready, photo URI and folder key.
     */
    val keyDerived = combine(
        draftFlow,
        locationFlow,
        photoFlow,
        keyFlow
    ) { d, loc, p, k ->
        PointFormLastState(!d.name.isNullOrBlank(), loc.isLocationReady, p.first, k) {}
    }.distinctUntilChanged()

    init {
        viewModelScope.launch {
            // A stored point (its id given) is read into the form, and Save updates it.
            if (recordId.isNotEmpty()) pointRepository.store.getById(recordId)?.let { load(it) }

        }

        viewModelScope.launch {
            // A new point's map-centre source: the place it is opened at (argLatitude/argLongitude,
            // 1000 when none), else the map's centre as the map stored it on leaving; it is the
            // chosen source until another is chosen.
            if (recordId.isEmpty()) {
                val center = if (initialLatitude != 1000f && initialLongitude != 1000f) MapLatLng(initialLatitude.toDouble(), initialLongitude.toDouble())
                    else ((settings as Any?) as? PreferencesStore)?.mapPoint?.toLatLng()
                locationState.update { if (it.coordinateSource != CoordinateSourceType.NONE || center == null) it.copy(mapCenter = center)
                    else it.copy(mapCenter = center, coordinateSource = CoordinateSourceType.CENTER_SCREEN) }
            }
        }

        viewModelScope.launch {
            // The "my location" source: the device's first fix (app/colormatch/ColorRemapChunk's
            // updateLocation, pending, which nothing calls); none comes without the permission.
            val fix = locationProvider.createThrottle(1000L, 0.0f).first()
            locationState.update { it.copy(myLocation = ViewUtils.toLatLng(fix)) }
        }
    }

    suspend fun uploadPhoto(): String? {
        val (uri, isLocal) = photoFlow.value

        // No photo, or a photo flagged local by the second element, uploads nothing and gives a
        // null image path.
        return if (uri == null || isLocal == true) null else {
            val uriString = uri.toString()
            imageStorage.saveImage(uriString)
        }
    }

    suspend fun savePoint() {
        // The upload runs first so the new point's imagePath holds the value returned by storage.
        val uPId = uploadPhoto()

        val point = formToLatLng(locationFlow.value)
        // One Date serves both the fallback name and creationDate, so the two always match.
        val data = Date()
        val newPoint = Point(
            longitude = point.longitude,
            latitude = point.latitude,
            name = draftState.value.name.ifBlank { "ТочкаДапДрифт_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU")).format(data) },
            description = draftState.value.description,
            color = draftState.value.color.name,
            icon = draftState.value.icon.name,
            creationDate = data,
            folderId = keyFlow.value,
            visible = draftState.value.visible,
            imagePath = uPId,
        )

        pointRepository.savePoint(newPoint)
    }

    suspend fun updatePoint(existing: Point) {
        var uPId: String? = existing.imagePath
        // True when the stored image path differs from the current photo URI as text. A null URI
        // becomes "null", so a point with no image and no photo still counts as changed, and
        // uploadPhoto then returns null.
        val separatorURI = if (existing.imagePath == "${photoFlow.value.first}") false else true
        // The new image is uploaded before the old one is deleted, so a failed upload leaves the
        // point and its stored image as they were.
        if (existing.imagePath != null && separatorURI) {
            uPId = uploadPhoto()
            imageStorage.deleteImage(existing.imagePath!!)
        } else if (separatorURI) {
            uPId = uploadPhoto()
        }

        val point = formToLatLng(locationFlow.value)
        // Creation date and visibility are kept from the existing point
        val updatedPoint = existing.copy(
            longitude = point.longitude,
            latitude = point.latitude,
            name = draftState.value.name.ifBlank { existing.name },
            description = draftState.value.description,
            color = draftState.value.color.name,
            icon = draftState.value.icon.name,
            folderId = keyFlow.value,
            imagePath = uPId,
        )

        pointRepository.syncPoint(updatedPoint)
    }

    // The typed-in form's state, read by the point screen (PointFragment).

    /** The location form under the name the point screen gives it. */
    val formState: MutableStateFlow<PointFormState> get() = locationState

    /**
     * The import-edit mode, in which the point screen takes the converter and Save out of the
     * action row for the import-edit buttons; a stored point opened for editing is not in it (its
     * Save shows), and no screen enters it yet.
     */
    val isInEditMode: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** The stored [point] as the form's state: its fields, its place (the custom source), folder and photo. */
    private fun load(point: Point) {
        currentPoint = point
        draftState.value = PointUiState(point.id, point.name, point.description,
            MapColor.entries.firstOrNull { it.name == point.color } ?: MapColor.WHITE,
            IconType.entries.firstOrNull { it.name == point.icon } ?: IconType.PIN, point.creationDate, point.visible)
        locationState.value = PointFormState(null, null, MapLatLng(point.latitude, point.longitude), CoordinateSourceType.CUSTOM, false)
        keyState.value = point.folderId
        photoState.value = point.imagePath?.let { Uri.parse(it) } to false
    }

    /** The edited point came from an import; its coordinate is then edited directly or on the map. */
    var isImported: Boolean = false

    /** True while the stored point is read in; the form is hidden meanwhile. */
    val isLoading = MutableStateFlow(false)

    /** The screen's title: the point's name as typed. */
    val title: Flow<String> = draftFlow.map { it.name }

    /** The secondary fields show once the chosen source's coordinate is known. */
    val isFullFormVisible: Flow<Boolean> = locationFlow.map { it.isLocationReady }

    /**
     * The button the point screen shows by this flow carries the save (PointFragmentClickListener
     * kind 4), which saves a new point as well as a stored one: it shows for both.
     */
    val isDeleteButtonVisible: Flow<Boolean> = MutableStateFlow(true)

    /**
     * The row the point screen shows by this flow (its pointActionButtons) holds the converter, the
     * save and the three copy-coordinates buttons (PointFragmentClickListener 2 and 4,
     * PointFragmentFieldClickListener 0-2): it shows for every point.
     */
    val isImportActionsVisible: Flow<Boolean> = MutableStateFlow(true)

    /** The close, delete and share buttons (PointFragmentClickListener 3, 5, 6) show with it. */
    val isMainActionsVisible: Flow<Boolean> = MutableStateFlow(true)

    /** Error under the name field; a blank name is allowed (savePoint names the point itself). */
    val pointNameError = MutableStateFlow<String?>(null)

    /** The city typed for the point, and the error under it. */
    val cityText = MutableStateFlow<String?>(null)
    val cityError = MutableStateFlow<String?>(null)

    /** The chosen source's coordinate, null while unknown. */
    val latitude: StateFlow<Double?> = locationFlow.map { it.selected?.latitude }
        .stateIn(viewModelScope, SharingStarted.Eagerly, locationFlow.value.selected?.latitude)
    val longitude: StateFlow<Double?> = locationFlow.map { it.selected?.longitude }
        .stateIn(viewModelScope, SharingStarted.Eagerly, locationFlow.value.selected?.longitude)

    /** The chosen coordinate as text ("latitude, longitude", six decimals), null while unknown. */
    val readableAddress: StateFlow<String?> = locationFlow.map { readable(it.selected) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, readable(locationFlow.value.selected))

    private fun readable(latLng: MapLatLng?): String? =
        latLng?.let { String.format(Locale.US, "%.6f, %.6f", it.latitude, it.longitude) }

    /** The stored point whose details the screen shows in its holder, null for a new point. */
    val holder = MutableStateFlow<Point?>(null)

    /** The coordinates the small map marks: the chosen one, once known. */
    val actionMapClusters: Flow<List<MapLatLng>> = locationFlow.map { listOfNotNull(it.selected) }
}
