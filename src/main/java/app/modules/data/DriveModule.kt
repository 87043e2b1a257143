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
