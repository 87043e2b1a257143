package app.binding

import android.hardware.GeomagneticField
import android.location.Location
import app.models.Azimuth

/**
 * Combines the compass azimuth with a location fix (MapDataProcessor kind 4): below 5 km/h the fix
 * takes the azimuth as its bearing, turned into a true heading with the magnetic declination at the
 * fix unless the azimuth already includes it. The same Location is returned, changed in place.
 */
class TrueBearingCombiner : suspend (Azimuth, Location) -> Location {
    override suspend fun invoke(bearing: Azimuth, location: Location): Location {
        val heading = bearing.value
        // 1.388889 m/s = 5 km/h
        if (location.speed < 1.388889f && heading != null) {
            if (!bearing.includesDeclination) {
                // Declination depends on position and the current time.
                val gmf = GeomagneticField(
                    location.latitude.toFloat(),
                    location.longitude.toFloat(),
                    location.altitude.toFloat(),
                    System.currentTimeMillis()
                )
                location.bearing = normalizeBearing(heading + gmf.declination)
            } else {
                location.bearing = heading
            }
        }
        return location
    }

    /** The angle in degrees brought into [0, 360). */
    private fun normalizeBearing(degrees: Float): Float {
        val r = degrees % 360f
        return if (r < 0f) r + 360f else r
    }
}
