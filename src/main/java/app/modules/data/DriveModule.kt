package app.modules.data

import app.backup2.DriveTypeSyncManager
import app.drive.DriveTypeRepository
import app.network.SyncCoordinator
import app.network.SyncSource
import android.hardware.SensorManager
import android.view.Display
import app.coroutine.OrientationSensor
import app.coroutine.RotationVectorSensor
import app.network.PreferencesStore
import app.points2.PointsRepository
import app.repository.PaletteRepository
import app.span.PlayServicesChecker
import kotlinx.coroutines.CoroutineScope
import location.StateSource
import models.AzimuthSensorType
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.auth2.GoogleAuthManager
import app.auth2.TokenRefresher
import app.drive.DriveStorage
import app.drive.YandexDiskStorage
import app.drive.transfer.BackupRepository
import app.drive.transfer.PointsSyncRepository
import location.RouteRepository
import location.TrackStorage
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.qualifier.named
import ru.obtavia.app.util.backup.BackupWorker
import ru.obtavia.app.util.backup.RestoreWorker
import ru.obtavia.domain.models.DriveType

/**
 * The backup drive: the points data the backup reads (ru/evtatia/sdk/auth/passport/presentation/
 * ServiceFactory 10), the chosen drive over the settings, the coordinator over both, and the
 * backup screen's manager, which takes the coordinator from Koin itself. Also the location fixes
 * the map and the routes read (app.network.SyncSource), with the azimuth.
 */
object DriveModule {
    val module = module {
        single { PointsRepository(get()) }
        single { DriveTypeRepository(get()) }
        single { SyncCoordinator(get(), get()) }
        viewModel { DriveTypeSyncManager(get(), get()) }
        // Each drive under its DriveType's name (app/compose/ActionHandler's named bindings): its
        // token source (ServiceFactory 14, 18), and its storage, made with the token as parameter.
        factory<TrackStorage>(named(DriveType.GOOGLE_DRIVE.name)) { GoogleAuthManager(androidContext(), get()) }
        factory<TrackStorage>(named(DriveType.YANDEX_DRIVE.name)) { TokenRefresher(get()) }
        factory<RouteRepository>(named(DriveType.GOOGLE_DRIVE.name)) { (token: String) -> DriveStorage(token, androidContext()) }
        factory<RouteRepository>(named(DriveType.YANDEX_DRIVE.name)) { (token: String) -> YandexDiskStorage(token, androidContext(), get()) }
        // The backup and restore use cases and their workers (ServiceFactory 9-12), which the
        // worker factory App starts makes with their parameters.
        single { BackupRepository(get(), get(), get(), get()) }
        single { PointsSyncRepository(get(), get(), get(), get()) }
        worker { params -> BackupWorker(androidContext(), params.get(), get(), get(), get()) }
        worker { params -> RestoreWorker(androidContext(), params.get(), get(), get(), get()) }
        // The azimuth source, the location client and the policy (ViewModelModule has the last
        // two). The glue's definition (app/di/modules/ServiceFactory 0) passes one argument, which
        // the constructor does not take.
        single { SyncSource(get(), get(), get()) }
        // The azimuth (app/di/modules/ServiceFactory 23): the sensor type stored in the settings,
        // the rotation vector by default; Play services' orientation only where they are.
        single<StateSource> {
            val stored = (get<PaletteRepository>() as PreferencesStore).prefs.getPrefs().getInt("azimuth_sensor_type", 0)
            val azimuthType = AzimuthSensorType.entries.firstOrNull { it.azimuthType == stored } ?: AzimuthSensorType.ROTATION_VECTOR
            if (get<PlayServicesChecker>().isPlayServicesAvailable() && azimuthType == AzimuthSensorType.ROTATION_VECTOR) {
                RotationVectorSensor(get<CoroutineScope>(), androidContext())
            } else {
                OrientationSensor(get<Display>(), get<SensorManager>(), get<CoroutineScope>(), azimuthType)
            }
        }
    }
}
