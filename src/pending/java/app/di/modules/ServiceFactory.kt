/*
 * Builds the objects of a dependency graph on demand: each instance is fixed to one index, and
 * invoke switches on it to construct a single type, pulling most constructor arguments from the
 * given Scope by class and casting them. Several products feed one another through that scope: the
 * sensor and location branches need the Display, SensorManager, LocationManager,
 * LocationRequestProvider and PlayServicesChecker built by indexes 24 to 28, and the two workers
 * need the repositories from indexes 9 and 12. Indexes 2, 4, 5, 7 and 22 also read a String id
 * from the call parameters, the others ignore them, and any index outside 0 to 28 yields a
 * LocationProvider.
 */
package app.di.modules

import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.view.Display

import androidx.work.WorkerParameters

import app.tasks.CoroutineScope

import app.drive.transfer.PointsSyncRepository

import app.network.LocalRepositoryHelper
import app.binding.MapSettingsViewModel
import app.binding.PointMarkerViewModel
import app.network.PointRepository
import app.binding.RegionViewModel
import app.network.SyncSource

import com.google.android.gms.location.LocationServices

import app.models.WaitingState

import app.span.PlayServicesChecker
import app.span.ServicePreferences

import app.auth2.GoogleAuthManager
import app.auth2.ServiceStateListener
import app.auth2.TokenRefresher

import app.gpx.DriveFormatMigrator

import hg.SuspendFunction2

import iq.LocalStore
import iq.PaletteRepository
import iq.SettingsStore
import iq.SyncApi

import jl.ParametersHolder

import app.routing.RegionRepository

import ui.UiController

import network.ScopedFactory

import kq.RouteRepository
import kq.TrackSyncer

import app.gpx.GpxCodec

import app.drive.transfer.BackupRepository
import app.drive.transfer.RestoreRepository

import nl.Scope

import app.network.AreaRepository
import app.network.LocationRepository
import app.network.MapRepository
import app.network.MarkerRepository
import app.network.PaletteRepositoryImpl
import app.network.PointsRepository
import app.network.SyncStateRepository
import app.network.TrackRepository

import app.points.TrackPointsViewModel

import app.storage.SecureTokenStorage

import app.di.NotificationHelper

import ru.obtavia.app.util.backup.BackupWorker
import ru.obtavia.app.util.backup.RestoreWorker

import app.tracks.TracksViewModel

import app.coroutine.LocationProvider
import app.coroutine.LocationRequestProvider
import app.coroutine.OrientationSensor
import app.coroutine.RotationVectorSensor

import zi.ScopeContexts

/**
 * Фабрика определений зависимостей: [index] выбирает создаваемый объект.
 */
class ServiceFactory(val index: Int) : SuspendFunction2<Scope, ParametersHolder, Any> {

    /**
     * Constructs a fresh object on every call and keeps no instance in this class. Each dependency
     * is cast right after scope.get, so a null or differently typed result throws at that cast
     * instead of reaching a constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (index) {
            0 -> SyncSource(scope.get(null, null, PaletteRepository::class) as PaletteRepository)

            1 -> PointRepository(
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, MarkerRepository::class) as MarkerRepository,
                scope.get(null, null, SyncStateRepository::class) as SyncStateRepository
            )

            2 -> {
                // The id comes from the first call parameter, cast to String; it is read before
                // the repositories, so a parameter of another type throws before any of them is
                // requested.
                val id = params.elementAt(0, String::class) as String
                LocalRepositoryHelper(
                    id,
                    scope.get(null, null, MapRepository::class) as MapRepository,
                    scope.get(null, null, AreaRepository::class) as AreaRepository,
                    scope.get(null, null, LocationRepository::class) as LocationRepository
                )
            }

            // Needs nothing from the scope or the parameters.
            3 -> ServiceStateListener()

            4 -> {
                // Same first-parameter id as index 2, passed as the view model's first argument.
                val id = params.elementAt(0, String::class) as String
                PointMarkerViewModel(
                    id,
                    scope.get(null, null, PointsRepository::class) as PointsRepository,
                    scope.get(null, null, LocalStore::class) as LocalStore
                )
            }

            5 -> {
                // Reads the id the same way as index 2; the CoroutineScope here is the type
                // imported from app.tasks, not the kotlinx one.
                val id = params.elementAt(0, String::class) as String
                MapSettingsViewModel(
                    id,
                    scope.get(null, null, MarkerRepository::class) as MarkerRepository,
                    scope.get(null, null, CoroutineScope::class) as CoroutineScope
                )
            }

            6 -> TracksViewModel(
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, SyncStateRepository::class) as SyncStateRepository
            )

            7 -> {
                // Only this view model and index 2's helper take an id plus repositories; this one
                // needs a single TrackRepository.
                val id = params.elementAt(0, String::class) as String
                RegionViewModel(
                    id,
                    scope.get(null, null, TrackRepository::class) as TrackRepository
                )
            }

            8 -> UiController(scope.get(null, null, PaletteRepository::class) as PaletteRepository)

            9 -> BackupRepository(
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, SyncStateRepository::class) as SyncStateRepository,
                scope.get(null, null, SyncApi::class) as SyncApi,
                scope.get(null, null, LocalStore::class) as LocalStore
            )

            // Asks the scope for the BackupRepository that index 9 constructs, plus a Context and
            // WorkerParameters, so the scope must be able to supply the worker's parameters when
            // this runs.
            10 -> BackupWorker(
                scope.get(null, null, Context::class) as Context,
                scope.get(null, null, WorkerParameters::class) as WorkerParameters,
                scope.get(null, null, BackupRepository::class) as BackupRepository,
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, NotificationHelper::class) as NotificationHelper
            )

            // Mirrors index 10, with the RestoreRepository built by index 12 in place of the
            // backup one.
            11 -> RestoreWorker(
                scope.get(null, null, Context::class) as Context,
                scope.get(null, null, WorkerParameters::class) as WorkerParameters,
                scope.get(null, null, RestoreRepository::class) as RestoreRepository,
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, NotificationHelper::class) as NotificationHelper
            )

            // Takes the same four dependencies, in the same order, as BackupRepository at index 9.
            12 -> RestoreRepository(
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, SyncStateRepository::class) as SyncStateRepository,
                scope.get(null, null, SyncApi::class) as SyncApi,
                scope.get(null, null, LocalStore::class) as LocalStore
            )

            13 -> TrackSyncer(
                scope.get(null, null, CoroutineScope::class) as CoroutineScope,
                scope.get(null, null, SettingsStore::class) as SettingsStore,
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, SyncStateRepository::class) as SyncStateRepository
            )

            14 -> GoogleAuthManager(
                scope.get(null, null, Context::class) as Context,
                scope.get(null, null, PlayServicesChecker::class) as PlayServicesChecker
            )

            15 -> RegionRepository(
                scope.get(null, null, PointsRepository::class) as PointsRepository,
                scope.get(null, null, ServicePreferences::class) as ServicePreferences
            )

            16 -> RouteRepository(
                scope.get(null, null, PaletteRepository::class) as PaletteRepository,
                scope.get(null, null, SyncStateRepository::class) as SyncStateRepository
            )

            17 -> DriveFormatMigrator(scope.get(null, null, Context::class) as Context)

            18 -> TokenRefresher(scope.get(null, null, SecureTokenStorage::class) as SecureTokenStorage)

            19 -> GpxCodec(scope.get(null, null, PaletteRepository::class) as PaletteRepository)

            20 -> NotificationHelper(scope.get(null, null, Context::class) as Context)

            // Needs the LocationProvider that the fallback branch of this same factory constructs.
            21 -> TrackPointsViewModel(
                scope.get(null, null, AreaRepository::class) as AreaRepository,
                scope.get(null, null, LocationRepository::class) as LocationRepository,
                scope.get(null, null, LocalStore::class) as LocalStore,
                scope.get(null, null, LocationProvider::class) as LocationProvider,
                scope.get(null, null, PaletteRepository::class) as PaletteRepository
            )

            22 -> {
                val id = params.elementAt(0, String::class) as String
                PointsSyncRepository(
                    id,
                    scope.get(null, null, PointsRepository::class) as PointsRepository,
                    scope.get(null, null, LocalStore::class) as LocalStore,
                    scope.get(null, null, PaletteRepository::class) as PaletteRepository
                )
            }

            23 -> {
                // The settings object is cast to PaletteRepositoryImpl because its preferences
                // field is read below.
                val settings = scope.get(null, null, PaletteRepository::class) as PaletteRepositoryImpl
                // Тип датчика азимута из настроек, по умолчанию ROTATION_VECTOR
                val azimuthType = WaitingState.entries.firstOrNull {
                    // The stored int, read with 0 as the default passed, is compared with each
                    // entry's azimuthType in declaration order and the first match wins; a stored
                    // value that no entry carries also ends at ROTATION_VECTOR.
                    settings.preferences.get().getInt("azimuth_sensor_type", 0) == it.azimuthType
                } ?: WaitingState.ROTATION_VECTOR

                // RotationVectorSensor is chosen only when both conditions hold; for example, a
                // stored ROTATION_VECTOR choice on a device without Play Services still falls to
                // OrientationSensor, which then receives ROTATION_VECTOR as its type.
                if ((scope.get(null, null, PlayServicesChecker::class) as PlayServicesChecker).isPlayServicesAvailable()
                    && azimuthType == WaitingState.ROTATION_VECTOR
                ) {
                    RotationVectorSensor(
                        scope.get(null, null, CoroutineScope::class) as CoroutineScope,
                        ScopeContexts.androidContext(scope)
                    )
                } else {
                    // The Display and SensorManager come from the scope, and indexes 24 and 25
                    // build those types.
                    OrientationSensor(
                        scope.get(null, null, Display::class) as Display,
                        scope.get(null, null, SensorManager::class) as SensorManager,
                        scope.get(null, null, CoroutineScope::class) as CoroutineScope,
                        azimuthType
                    )
                }
            }

            24 -> {
                val displayManager =
                    ScopeContexts.androidContext(scope).getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                // Picks the display whose id is DEFAULT_DISPLAY; first throws
                // NoSuchElementException if no display in the list has that id.
                displayManager.displays.first { it.displayId == Display.DEFAULT_DISPLAY }
            }

            // Indexes 25 and 26 both cast the result of getSystemService on the scope's Android
            // context.
            25 -> ScopeContexts.androidContext(scope).getSystemService(Context.SENSOR_SERVICE) as SensorManager

            26 -> ScopeContexts.androidContext(scope).getSystemService(Context.LOCATION_SERVICE) as LocationManager

            27 -> LocationRequestProvider(ScopedFactory(scope, 1))

            // Built from the application; index 23 and the fallback branch call
            // isPlayServicesAvailable on it to pick their implementation.
            28 -> PlayServicesChecker(ScopeContexts.androidApplication(scope))

            else -> {
                // Через сервисы Google, если доступны, иначе через LocationManager
                if ((scope.get(null, null, PlayServicesChecker::class) as PlayServicesChecker).isPlayServicesAvailable()) {
                    // The last LocationProvider argument is 1 here with the fused client and 0
                    // below with LocationManager; both paths share the LocationRequestProvider
                    // built by index 27.
                    val fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(ScopeContexts.androidContext(scope))
                    val requestProvider =
                        scope.get(null, null, LocationRequestProvider::class) as LocationRequestProvider
                    LocationProvider(requestProvider, fusedLocationProviderClient, 1)
                } else {
                    val manager = scope.get(null, null, LocationManager::class) as LocationManager
                    val requestProvider =
                        scope.get(null, null, LocationRequestProvider::class) as LocationRequestProvider
                    LocationProvider(requestProvider, manager, 0)
                }
            }
        }
    }
}
