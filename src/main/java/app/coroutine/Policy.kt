package app.coroutine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The third dependency of app.network.SyncSource: the state of the device's location providers
 * (the map's providerState).
 */
class Policy(private val context: Context) {

    /** Whether location is on: now, then on each change of the providers, while collected. */
    val enabled: Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        fun current() = manager != null && LocationManagerCompat.isLocationEnabled(manager)
        trySend(current())
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(current())
            }
        }
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        awaitClose { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()
}
