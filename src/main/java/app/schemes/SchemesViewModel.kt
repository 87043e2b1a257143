/*
 * Drives the schemes screen. Construction records the first launch time, schedules a scheme
 * refresh, starts collectors for download states, device status and the remember-me flag, and
 * hooks a table observer into the points database. One-off screen events go through the buffered
 * events channel, which StateCollector also writes to. Downloads that finish are stored by
 * saveScheme or unbindScheme and logged to analytics. The link handlers setUrlPoint and
 * insertNewRegion check their input before saving, and onCleared removes the observer that init
 * added.
 */
package app.schemes

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.network.AuthRepository
import data.ItemRepositoryImpl
import data.observeSchemes
import app.network.LocalRepositoryHelper
import app.network.PointRepository
import app.network.PreferencesStore
import app.network.RequestRouter
import device.DeviceInfo
import kotlinx.coroutines.flow.distinctUntilChanged
import events.RecordStart
import events.RecordStop
import events.ScreenEvent
import events.ScreenOpened
import events.ShowPhoneAlert
import app.map.overlay2.StartInAppReview
import app.input.text.MixedHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.models.BoundingBox
import app.models.Scheme
import app.models.StoreScheme
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import app.points2.RefreshTask as PointsObserver
import app.points2.SyncCoordinator
import app.points2.PointsRepository
import app.drive.transfer.RestoredCopy
import refresh.RefreshJob
import app.routing.RouteDependencies
import app.network.ItemRepository
import ru.obtavia.domain.models.AuthType
import services.PaymentManager
import services.SchemeLoader
import app.tracking.RecStateDefault
import app.tracking.VoicePromptsDefault
import tasks.ViewModelJob
import android.util.Base64
import androidx.room.RoomDatabase
import app.models.region.Region
import app.models.region.RegionPoint
import app.models.region.RegionWithPoints
import app.network.RouteStore
import events.RegionImportError
import events.WrongGeoUri
import ru.obtavia.domain.models.Point
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.minutes

/** Schemes screen state: scheme downloads, the phone alert and one-off screen events. */
class SchemesViewModel(
    val scope: CoroutineScope,
    val settings: PreferencesStore,
    val schemeSource: RequestRouter,
    val configSource: PointRepository,
    val dataSource: ItemRepository,
    val eventSource: LocalRepositoryHelper,
    val schemeStore: AuthRepository,
    val deviceInfo: DeviceInfo,
    val pointsCache: SyncCoordinator,
    val prefsHolder: MixedHelper
) : ViewModel() {
    var isRefreshing = false

    /**
     * Resolved lazily through Koin; the refresh job below takes this value and launches on its
     * scope.
     */
    val schemeStateLazy: Lazy<RouteDependencies> = KoinJavaComponent.inject(RouteDependencies::class.java)
    val loaderLazy: Lazy<SchemeLoader> = KoinJavaComponent.inject(SchemeLoader::class.java)
    val paymentLazy = GlobalContext.get().inject<PaymentManager>()
    val analyticsLazy = GlobalContext.get().inject<Any>()
    val schemesFlow = (settings as PreferencesStore).observeTileSettings()
    val schemesState = MutableStateFlow<Any>(RecStateDefault)
    val schemesReadOnly = schemesState
    val schemesSharedFlow = MutableStateFlow<Any>(VoicePromptsDefault)
    val schemesSharedReadOnly = schemesSharedFlow.asStateFlow()
    val pointsLazy = GlobalContext.get().inject<SyncCoordinator>()
    /**
     * trySend never suspends: with the buffer full it fails and that event is not delivered, so
     * senders here never wait for the screen to read.
     */
    val events = Channel<ScreenEvent>(Channel.BUFFERED)
    val alertState = MutableStateFlow<Any?>(null)
    val alertFlow = alertState.asStateFlow()
    /** A place another screen asked the map to open; the map clears it once opened. */
    val pendingPath = MutableStateFlow<mapstate.PathRequest?>(null)

    init {
        val timestamp = System.currentTimeMillis()
        val prefs = (settings as PreferencesStore).prefs
        // -1 stands for a missing key, so first_launch is written only on the first run and kept
        // after that; the review timer at the end of init counts from it.
        if (prefs.getPrefs().getLong("first_launch", -1L) == -1L) {
            prefs.getPrefs().edit { putLong("first_launch", timestamp) }
        }

        viewModelScope.launch {
            // Only the first emission is read. An empty scheme list refreshes at once, otherwise
            // the refresh waits for the weekly check.
            val hasSchemes = (dataSource as ItemRepositoryImpl).observeSchemes().first().isNotEmpty()
            if (hasSchemes) {
                val wasModifiedTs = Calendar.getInstance().apply {
                    // With no stored update time the base is -1 ms, so seven days later is long
                    // past and a refresh is due. Example: a last update on day 10 gives day 17,
                    // and opening on day 17 or later qualifies.
                    timeInMillis = (settings as PreferencesStore).prefs.getPrefs().getLong("last_schemes_update_ts", -1L)
                    add(Calendar.DAY_OF_MONTH, 7)
                }
                if (Calendar.getInstance().compareTo(wasModifiedTs) >= 0) {
                    // The delay runs in viewModelScope, so clearing the view model within five
                    // minutes cancels this refresh.
                    delay(5.minutes)
                    val refresher = schemeStateLazy.value
                    // The job is launched on the refresher's own scope, not viewModelScope, so
                    // once started it is not cancelled with this view model.
                    refresher.scope.launch(Dispatchers.IO, block = RefreshJob(refresher, false, null))
                }
            } else {
                val refresher = schemeStateLazy.value
                refresher.scope.launch(Dispatchers.IO, block = RefreshJob(refresher, false, null))
            }
        }

        // This collects on viewModelScope, so clearing the view model stops it.
        viewModelScope.launch(Dispatchers.IO) {
            (dataSource as ItemRepositoryImpl).state.collect(StateCollector(this@SchemesViewModel, 1))
        }

        // Registers the points table observer once per coordinator
        val syncCoordinator = pointsLazy.value
        // The observer is kept on the coordinator, so a second view model created while it is set
        // does not add a duplicate.
        if (syncCoordinator.observer == null) {
            val observer = PointsObserver(syncCoordinator, SyncCoordinator.TABLE_NAMES)
            syncCoordinator.database.invalidationTracker.addObserver(observer)
            syncCoordinator.observer = observer
        }
        // Each change of the points tables marks local changes that no backup has taken yet; the
        // scheduled backup runs only while the marker is set, and a confirmed upload clears it. A restore's
        // own writes are the cloud's copy, not changes.
        viewModelScope.launch {
            // Loops until the channel closes or viewModelScope is cancelled; each received value
            // is written as it is, so false is stored too.
            for (changed in syncCoordinator.bufferQueue as ReceiveChannel<Boolean>) {
                if (RestoredCopy.holds(GlobalContext.get().get<PointsRepository>())) continue
                settings.prefs.getPrefs().edit { putBoolean("point_db_state", changed) }
            }
        }

        viewModelScope.launch(block = ViewModelJob(this, null, 4))

        viewModelScope.launch {
            // distinctUntilChanged means a repeated status sends no second DeviceReady or
            // DeviceNotReady.
            deviceInfo.status.distinctUntilChanged().collect(StateCollector(this@SchemesViewModel, 2))
        }

        viewModelScope.launch {
            // Muting skips only the daily alert check; the remember-me collection below still
            // starts.
            if (!(settings as PreferencesStore).prefs.getPrefs().getBoolean("phone_alert_muted", false)) {
                val alertDate = settings.prefs.getPrefs().getString("phone_alert_date", null)
                // Dates are compared as yyyyMMdd strings, so the alert is sent at most once a
                // calendar day and only for APPLE or GOOGLE sign-ins; other types leave the date
                // unset and are checked again on the next launch.
                val currentDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

                if (currentDate != alertDate) {
                    val authType = schemeStore.getAuthType()
                    if (authType == AuthType.APPLE || authType == AuthType.GOOGLE) {
                        events.trySend(ShowPhoneAlert)
                        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                        settings.prefs.getPrefs().edit { putString("phone_alert_date", today) }
                    }
                }
            }

            // collect suspends for as long as the flow runs, so code placed after it in this
            // coroutine would not run.
            schemeStore.rememberMeFlow.collect(StateCollector(this@SchemesViewModel, 0))
        }

        // From the fifth day after the first launch, StartInAppReview follows after 25 minutes
        val lastUsedRefreshDate = Calendar.getInstance().apply {
            // This reads the value written at the top of init, so on the first run the five days
            // start today. Example: a first launch on day 1 makes the review due from day 6.
            timeInMillis = prefs.getPrefs().getLong("first_launch", -1L)
            add(Calendar.DAY_OF_MONTH, 5)
        }
        val needsAlertRefresh = Calendar.getInstance().compareTo(lastUsedRefreshDate) >= 0
        if (needsAlertRefresh) {
            viewModelScope.launch {
                delay(25.minutes)
                // Sent only if the view model lives 25 more minutes; clearing it cancels the
                // delay.
                events.trySend(StartInAppReview.INSTANCE)
            }
        }
        events.trySend(ScreenOpened)
    }

    /**
     * Called from StateCollector when a new download, not an update, finishes. It stores the
     * scheme with the file path, subscribes to a messaging topic named by the scheme id and logs a
     * successful download.
     */
    suspend fun saveScheme(scheme: Scheme, path: String) {
        // A scheme without bounds is stored with BoundingBox.ZERO (all bounds 0).
        val bounds = scheme.boundingBox ?: BoundingBox.ZERO
        val storeScheme = StoreScheme(
            scheme.id,
            scheme.name,
            scheme.preview,
            scheme.waterName,
            true,
            path,
            scheme.fileVersion,
            bounds = bounds
        )
        schemeSource.config.saveScheme(storeScheme)

        // The empty listener ignores the subscription result, and logging follows at once without
        // waiting for it.
        FirebaseMessaging.getInstance().subscribeToTopic(scheme.id).addOnCompleteListener { }
        logSchemeEvent(scheme, successful = true)
    }

    /**
     * Used for updates: looks for the scheme by id in the first list the endpoint emits, then
     * records the new fileVersion for it.
     */
    suspend fun unbindScheme(item: Scheme) {
        // With no stored scheme matching the id, this returns without updating or logging.
        val unbindItem = schemeSource.primaryEndpoint.first().firstOrNull { it.id == item.id } ?: return
        schemeSource.updateSchemeVersion(item.fileVersion, unbindItem.id)

        logSchemeEvent(item, successful = true)
    }

    /** Called with the FCM token request; a token received is stored with the account data. */
    fun onTokenReceived(task: Task<String>) {
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful, since reading result on a failed task
            // throws.
            viewModelScope.launch { schemeStore.saveDeviceToken(task.result) }
        }
    }

    fun refreshState() {
        // While the state is still the initial RecStateDefault the screen gets RecordStart; any
        // other value sends RecordStop.
        val stateEvent = when (schemesState.value) {
            is RecStateDefault -> RecordStart
            else -> RecordStop
        }
        events.trySend(stateEvent)
    }

    fun logSchemeEvent(scheme: Scheme, successful: Boolean) {
        // Each flag is sent as one of two fixed strings chosen by the boolean, not as a boolean
        // parameter.
        Firebase.analytics.logEvent("download_scheme", Bundle().apply {
            putString("scheme_name", scheme.name)
            putString("free", if (scheme.free) "\u0414\u0430" else "\u041d\u0435\u0442")
            putString("successful", if (successful) "\u0414\u0430" else "\u041d\u0435\u0442")
            putString("after_purchase", if (scheme.purchased) "\u0414\u0430" else "\u041d\u0435\u0442")
        })
    }

    /**
     * A point from a link (lat, lng, title): saved with the points. Coordinates that are not
     * numbers or out of range send WrongGeoUri instead.
     */
    fun setUrlPoint(lat: String, lng: String, title: String) {
        val latitude = lat.toDoubleOrNull()
        val longitude = lng.toDoubleOrNull()
        // Example: lat 91 or lng "abc" sends WrongGeoUri, while lat 55.7 with lng 37.6 saves a
        // point. Point takes the longitude first.
        if (latitude == null || longitude == null || latitude !in -90.0..90.0 || longitude !in -180.0..180.0) {
            events.trySend(WrongGeoUri)
            return
        }
        viewModelScope.launch { configSource.savePoint(Point(longitude, latitude, name = title)) }
    }

    /**
     * A region from a link: area is URL-safe base64 (padding dropped) of float pairs, latitude then
     * longitude, 8 bytes a point, as a shared region writes them. An area that does not decode to
     * whole points sends RegionImportError.
     */
    fun insertNewRegion(area: String, region: Region) {
        val bytes = try {
            // Base64.decode throws IllegalArgumentException on malformed input; turning it into
            // null sends it down the single error path below.
            Base64.decode(area, Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Example: 16 bytes give two points, while 12 bytes are rejected because the last point is
        // incomplete.
        if (bytes == null || bytes.isEmpty() || bytes.size % 8 != 0) {
            events.trySend(RegionImportError)
            return
        }
        val buffer = ByteBuffer.wrap(bytes)
        // ByteBuffer reads big-endian by default and moves 4 bytes per float, and List builds its
        // elements in index order, so each point reads its latitude and then its longitude.
        val points = List(bytes.size / 8) {
            RegionPoint(regionId = region.id, latitude = buffer.float.toDouble(), longitude = buffer.float.toDouble(), creationDate = region.creationDate)
        }
        // RouteStore is fetched from Koin on each call; every point carries the region's id and
        // creation date.
        viewModelScope.launch { GlobalContext.get().get<RouteStore>().storeRoute(RegionWithPoints(region, points)) }
    }

    override fun onCleared() {
        // Undoes the registration made in init and clears the field, so a later view model
        // registers a new observer.
        val observer = pointsCache.observer
        if (observer != null) {
            pointsCache.database.invalidationTracker.removeObserver(observer)
            pointsCache.observer = null
        }
    }
}

/** The coordinator's table observer and its database, under the names used above. */
private var SyncCoordinator.observer: PointsObserver?
    get() = pendingRefresh
    set(value) {
        // The observer lives in the coordinator's pendingRefresh field, which any view model using
        // that coordinator reads.
        pendingRefresh = value
    }

/**
 * Reading value initializes the lazy database if nothing has opened it yet.
 */
private val SyncCoordinator.database: RoomDatabase
    get() = (lazyDatabase as Lazy<*>).value as RoomDatabase
