package app.coroutine

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's location client over [client]: Google's FusedLocationProviderClient where Play
 * services are, else Android's LocationManager and its GPS provider (the service definitions pick
 * one). Without the location permission, or without that provider, no fix comes.
 */
@SuppressLint("MissingPermission")
class LocationProvider(val client: Any) {

    /** The same client as [client], under the name the unregistering glue reads. */
    val locationClient: Any get() = client

    /** Fixes at most every [intervalMs] ms and [minDistance] metres apart, while the flow is collected. */
    fun createThrottle(intervalMs: Long, minDistance: Float): Flow<Location> = callbackFlow {
        val source = client
        try {
            if (source is FusedLocationProviderClient) {
                val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, intervalMs)
                    .setMinUpdateDistanceMeters(minDistance)
                    .build()
                val callback = object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        result.lastLocation?.let { trySend(it) }
                    }
                }
                source.requestLocationUpdates(request, callback, Looper.getMainLooper())
                awaitClose { source.removeLocationUpdates(callback) }
            } else {
                val manager = source as LocationManager
                val listener = LocationListener { location -> trySend(location) }
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, minDistance, listener, Looper.getMainLooper())
                awaitClose { manager.removeUpdates(listener) }
            }
        } catch (e: SecurityException) {
            awaitClose()
        } catch (e: IllegalArgumentException) {
            awaitClose()
        }
    }
}
