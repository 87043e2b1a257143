package sensors

import android.location.GnssStatus
import app.models.SatelliteInfo

/** Tells [onInfo] the satellites in view and those used in the fix, on each status change. */
class GnssCallback(private val onInfo: (SatelliteInfo) -> Unit) : GnssStatus.Callback() {
    override fun onSatelliteStatusChanged(status: GnssStatus) {
        val total = status.satelliteCount
        var usedInFix = 0
        for (i in 0 until total) {
            if (status.usedInFix(i)) usedInFix++
        }
        onInfo(SatelliteInfo(total, usedInFix))
    }
}
