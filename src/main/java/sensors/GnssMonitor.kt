package sensors

import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.models.SatelliteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import ru.evtatia.sdk.kassa.payments.paymentAuth.StopGnssStatus

/**
 * The satellites of the device's GNSS fix ([SatelliteInfo]), null until the first status comes.
 * A [GnssCallback] is registered on [locationManager] while the state is collected; without the
 * location permission no status comes. MapDataProcessor case 3 combines it with the location fixes
 * into app.models.GnssState.
 */
@SuppressLint("MissingPermission")
class GnssMonitor(val locationManager: LocationManager, scope: CoroutineScope) {

    private val state: StateFlow<SatelliteInfo?> = callbackFlow {
        val callback = GnssCallback { trySend(it) }
        try {
            locationManager.registerGnssStatusCallback(callback, Handler(Looper.getMainLooper()))
        } catch (e: SecurityException) {
        }
        awaitClose { StopGnssStatus(this@GnssMonitor, callback).invoke() }
    }.stateIn(scope, SharingStarted.WhileSubscribed(), null)

    fun getState(): StateFlow<SatelliteInfo?> = state
}
