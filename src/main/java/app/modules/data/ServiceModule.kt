package app.modules.data

import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.view.Display
import app.notify.NotificationHelper
import app.span.PlayServicesChecker
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Services and system managers (app/di/modules/ServiceFactory). The repositories, workers and
 * sensors there join as their classes come into the build.
 */
object ServiceModule {
    val module = module {
        single { PlayServicesChecker(androidApplication()) }
        // The notifications of the services, workers and pushes.
        single { NotificationHelper(androidContext()) }
        // The default display; first throws if no display carries its id (ServiceFactory 24).
        single<Display> {
            val displays = androidContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            displays.displays.first { it.displayId == Display.DEFAULT_DISPLAY }
        }
        single { androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }
        single { androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    }
}
