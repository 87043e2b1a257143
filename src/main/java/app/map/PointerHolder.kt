package app.map

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider

/**
 * The location source of OsmMapView's location overlay: the last known location comes from
 * [lastKnownLocation], and each Location that [locations] emits goes to the overlay while it is
 * started.
 */
class PointerHolder(
    val lastKnownLocation: () -> Location?,
    val locations: SharedFlow<*>,
) : IMyLocationProvider {

    private var job: Job? = null
    private var last: Location? = null

    override fun startLocationProvider(consumer: IMyLocationConsumer?): Boolean {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            locations.collect { value ->
                if (value is Location) {
                    last = value
                    consumer?.onLocationChanged(value, this@PointerHolder)
                }
            }
        }
        return true
    }

    override fun stopLocationProvider() {
        job?.cancel()
        job = null
    }

    override fun getLastKnownLocation(): Location? = last ?: lastKnownLocation()

    override fun destroy() {
        stopLocationProvider()
    }
}
