package device

import android.location.LocationManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import location.GpsState

/**
 * The device's GPS state for the main screen: [status] reads the gps provider once a second while
 * it is collected and emits each reading (GPS_ENABLED or GPS_DISABLED); collectors drop repeats.
 */
class DeviceInfo(val locationManager: LocationManager) {
    val status: Flow<GpsState> = flow {
        while (true) {
            val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            emit(if (enabled) GpsState.GPS_ENABLED else GpsState.GPS_DISABLED)
            delay(1000L)
        }
    }
}
