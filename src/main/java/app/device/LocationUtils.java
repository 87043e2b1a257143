package app.device;

import android.location.Location;
import android.location.LocationManager;

/** The location reads of the fingerprint's location attributes. */
public final class LocationUtils {
    private LocationUtils() {
    }

    /**
     * The newest last-known location of the device's providers; of two fixes of the same time the
     * more accurate one. Null when no provider has one (or the app may not read them).
     */
    public static Location getBestLocation(LocationManager locationManager) {
        Location best = null;
        for (String provider : locationManager.getProviders(false)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location == null) {
                continue;
            }
            if (best == null || location.getTime() > best.getTime()
                    || (location.getTime() == best.getTime() && location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }

    /** Whether the device's location is on: GPS or the network provider enabled. */
    public static boolean isEnabled(LocationManager locationManager) {
        return isProviderEnabled(locationManager, LocationManager.GPS_PROVIDER)
                || isProviderEnabled(locationManager, LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return isEnabled(locationManager);
    }

    private static boolean isProviderEnabled(LocationManager locationManager, String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
