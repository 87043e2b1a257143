package app.di.modules

import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.view.Display

import androidx.work.WorkerParameters

import kotlinx.coroutines.CoroutineScope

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

import kotlin.jvm.functions.Function2

import iq.LocalStore
import app.points2.PaletteRepository
import iq.SettingsStore
import iq.SyncApi

import org.koin.core.parameter.ParametersHolder

import app.region.RegionRepository

import ui.UiController

import network.ScopedFactory

import location.RouteRepository
import kq.TrackSyncer

import app.gpx.GpxCodec

import app.drive.transfer.BackupRepository
import app.drive.transfer.RestoreRepository

import org.koin.core.scope.Scope

import app.network.AreaRepository
import app.network.LocationRepository
import app.network.MapRepository
import app.network.MarkerRepository
import app.network.PaletteRepositoryImpl
import app.points2.PointsRepository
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

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext

/**
 * Фабрика определений зависимостей: [index] выбирает создаваемый объект.
 */
class ServiceFactory(val index: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Each call resolves its dependencies from scope again. Any index outside 0..28, negatives
     * included, falls to the else branch and builds a LocationProvider. Every lookup throws if scope
     * holds no definition of its type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (index) {
            0 -> SyncSource(scope.get<PaletteRepository>())

            1 -> PointRepository(
                scope.get<PaletteRepository>(),
                scope.get<MarkerRepository>(),
                scope.get<SyncStateRepository>()
            )

            2 -> {
                // The caller must pass a String at parameter position 0 for indices 2, 4, 5, 7 and
                // 22. A missing or non-String value fails here, before anything is constructed.
                val id = params.elementAt(0, String::class) as String
                LocalRepositoryHelper(
                    id,
                    scope.get<MapRepository>(),
                    scope.get<AreaRepository>(),
                    scope.get<LocationRepository>()
                )
            }

            3 -> ServiceStateListener()

            4 -> {
                val id = params.elementAt(0, String::class) as String
                PointMarkerViewModel(
                    id,
                    scope.get<PointsRepository>(),
                    scope.get<LocalStore>()
                )
            }

            5 -> {
                val id = params.elementAt(0, String::class) as String
                MapSettingsViewModel(
                    id,
                    scope.get<MarkerRepository>(),
                    scope.get<CoroutineScope>()
                )
            }

            6 -> TracksViewModel(
                scope.get<PaletteRepository>(),
                scope.get<SyncStateRepository>()
            )

            7 -> {
                val id = params.elementAt(0, String::class) as String
                RegionViewModel(
                    id,
                    scope.get<TrackRepository>()
                )
            }

            8 -> UiController(scope.get<PaletteRepository>())

            9 -> BackupRepository(
                scope.get<PaletteRepository>(),
                scope.get<SyncStateRepository>(),
                scope.get<SyncApi>(),
                scope.get<LocalStore>()
            )

            // WorkerParameters, Context, BackupRepository and NotificationHelper must all be
            // resolvable from this scope. Any missing one fails creation of the worker.
            10 -> BackupWorker(
                scope.get<Context>(),
                scope.get<WorkerParameters>(),
                scope.get<BackupRepository>(),
                scope.get<PaletteRepository>(),
                scope.get<NotificationHelper>()
            )

            // This needs the same scope requirements as the backup worker, with RestoreRepository
            // in place of BackupRepository.
            11 -> RestoreWorker(
                scope.get<Context>(),
                scope.get<WorkerParameters>(),
                scope.get<RestoreRepository>(),
                scope.get<PaletteRepository>(),
                scope.get<NotificationHelper>()
            )

            12 -> RestoreRepository(
                scope.get<PaletteRepository>(),
                scope.get<SyncStateRepository>(),
                scope.get<SyncApi>(),
                scope.get<LocalStore>()
            )

            13 -> TrackSyncer(
                scope.get<CoroutineScope>(),
                scope.get<SettingsStore>(),
                scope.get<PaletteRepository>(),
                scope.get<SyncStateRepository>()
            )

            14 -> GoogleAuthManager(
                scope.get<Context>(),
                scope.get<PlayServicesChecker>()
            )

            15 -> RegionRepository(
                scope.get<PointsRepository>(),
                scope.get<ServicePreferences>()
            )

            16 -> RouteRepository(
                scope.get<PaletteRepository>(),
                scope.get<SyncStateRepository>()
            )

            17 -> DriveFormatMigrator(scope.get<Context>())

            18 -> TokenRefresher(scope.get<SecureTokenStorage>())

            19 -> GpxCodec(scope.get<PaletteRepository>())

            20 -> NotificationHelper(scope.get<Context>())

            21 -> TrackPointsViewModel(
                scope.get<AreaRepository>(),
                scope.get<LocationRepository>(),
                scope.get<LocalStore>(),
                scope.get<LocationProvider>(),
                scope.get<PaletteRepository>()
            )

            22 -> {
                val id = params.elementAt(0, String::class) as String
                PointsSyncRepository(
                    id,
                    scope.get<PointsRepository>(),
                    scope.get<LocalStore>(),
                    scope.get<PaletteRepository>()
                )
            }

            23 -> {
                // PaletteRepository is requested but cast to PaletteRepositoryImpl to reach
                // preferences. A binding of any other implementation throws ClassCastException
                // here.
                val settings = scope.get<PaletteRepository>() as PaletteRepositoryImpl
                // Тип датчика азимута из настроек, по умолчанию ROTATION_VECTOR
                val azimuthType = WaitingState.entries.firstOrNull {
                    // The preference is re-read for each entry tested. An absent key reads as 0.
                    // If no entry's azimuthType equals the stored value, ROTATION_VECTOR is used.
                    settings.preferences.get().getInt("azimuth_sensor_type", 0) == it.azimuthType
                } ?: WaitingState.ROTATION_VECTOR

                // RotationVectorSensor is built only when both conditions hold. Without Play
                // services, OrientationSensor receives the chosen type even when that type is
                // ROTATION_VECTOR.
                if (scope.get<PlayServicesChecker>().isPlayServicesAvailable()
                    && azimuthType == WaitingState.ROTATION_VECTOR
                ) {
                    RotationVectorSensor(
                        scope.get<CoroutineScope>(),
                        scope.androidContext()
                    )
                } else {
                    // The four dependencies here are resolved only on this branch, so Display and
                    // SensorManager are not requested when RotationVectorSensor is chosen.
                    OrientationSensor(
                        scope.get<Display>(),
                        scope.get<SensorManager>(),
                        scope.get<CoroutineScope>(),
                        azimuthType
                    )
                }
            }

            24 -> {
                val displayManager =
                    scope.androidContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                // first throws NoSuchElementException if no display carries the DEFAULT_DISPLAY
                // id.
                displayManager.displays.first { it.displayId == Display.DEFAULT_DISPLAY }
            }

            // The cast is non-null, so a null from getSystemService throws instead of returning
            // null.
            25 -> scope.androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager

            // The same rule applies here: a null LocationManager fails the cast rather than being
            // returned.
            26 -> scope.androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

            27 -> LocationRequestProvider(ScopedFactory(scope, 1))

            28 -> PlayServicesChecker(scope.androidApplication())

            else -> {
                // Через сервисы Google, если доступны, иначе через LocationManager
                if (scope.get<PlayServicesChecker>().isPlayServicesAvailable()) {
                    val fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(scope.androidContext())
                    // Both branches resolve LocationRequestProvider from scope. Only the location
                    // source and the last argument differ.
                    val requestProvider =
                        scope.get<LocationRequestProvider>()
                    LocationProvider(requestProvider, fusedLocationProviderClient, 1)
                } else {
                    // LocationManager is requested only on this branch, so it is not resolved when
                    // Play services are available.
                    val manager = scope.get<LocationManager>()
                    val requestProvider =
                        scope.get<LocationRequestProvider>()
                    LocationProvider(requestProvider, manager, 0)
                }
            }
        }
    }
}
