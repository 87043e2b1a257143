package app.binding

import android.location.Location
import app.models.GnssState
import app.models.SatelliteInfo
import app.models.SignalLevel

/**
 * Combines the satellites of the GNSS status (sensors.GnssMonitor, null before the first status)
 * with a location fix into the state the map's satellite button shows (MapDataProcessor kind 3):
 * the signal level comes from the fix's accuracy.
 */
class GnssStatusCombiner : suspend (SatelliteInfo?, Location) -> GnssState {
    override suspend fun invoke(satInfo: SatelliteInfo?, location: Location): GnssState {
        val accuracy = location.accuracy
        var signalLevel = SignalLevel.NO_SIGNAL
        // Fails for NaN and infinite accuracy, which stay NO_SIGNAL. Zero or negative accuracy is
        // also NO_SIGNAL. Under 5 m is GOOD, 5 to 30 m is POOR, and above 30 m is NO_SIGNAL, so
        // 12 m gives POOR.
        if (Math.abs(accuracy) <= Float.MAX_VALUE) {
            if (accuracy > 0.0f) {
                signalLevel = if (accuracy < 5.0f) SignalLevel.GOOD else if (accuracy <= 30.0f) SignalLevel.POOR else SignalLevel.NO_SIGNAL
            }
        }
        return GnssState(satInfo, accuracy, signalLevel)
    }
}
