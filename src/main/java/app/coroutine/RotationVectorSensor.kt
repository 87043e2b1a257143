/*
 * Turns the fused orientation provider's callbacks into a StateFlow of Azimuth readings. The
 * listener is registered when the first collector arrives, and each reading is pushed into the
 * flow. Until the first reading arrives, collectors see Azimuth(null, false).
 */
package app.coroutine

import android.content.Context
import androidx.core.content.ContextCompat
import app.models.Azimuth
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import location.StateSource
import ru.evtatia.sdk.kassa.payments.paymentAuth.StopOrientationUpdates

/**
 * The device's heading from Play services' fused orientation provider (true north, so the
 * declination is included), while the state is collected; the listener is removed through
 * ActionRunner case 19.
 */
class RotationVectorSensor(scope: CoroutineScope, context: Context) : StateSource {

    private val client = LocationServices.getFusedOrientationProviderClient(context)

    private val state: StateFlow<Azimuth> = callbackFlow {
        // trySend never suspends, and its result is ignored, so a reading the channel refuses is
        // lost.
        val listener = DeviceOrientationListener { orientation ->
            trySend(Azimuth(orientation.headingDegrees, true))
        }
        val request = DeviceOrientationRequest.Builder(DeviceOrientationRequest.OUTPUT_PERIOD_DEFAULT).build()
        // Readings are delivered on the main thread's executor.
        client.requestOrientationUpdates(request, ContextCompat.getMainExecutor(context), listener)
        // awaitClose keeps the producer alive until collection is cancelled. WhileSubscribed() has
        // no timeout, so that happens as soon as the last collector leaves, and a later collector
        // registers a new listener.
        awaitClose { StopOrientationUpdates(client, listener).invoke() }
    }.stateIn(scope, SharingStarted.WhileSubscribed(), Azimuth(null, false))

    override fun getState(): StateFlow<Azimuth> = state
}
