/*
 * Reports the device altitude in whole metres as text, backed by a value kept through the
 * inherited loadValue and saveValue helpers. compute() returns the cached text when location is
 * off or there is no LocationManager. Otherwise it needs ACCESS_FINE_LOCATION to take the location
 * chosen by LocationUtils, then saves and returns its truncated altitude. It returns null when the
 * permission, the manager or a location is missing.
 */
package app.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import keys.AttributeKeys;

import java.io.Serializable;

public final class LocationAttribute extends BaseAttribute implements InfoSource {
    public final Context context;
    public final AttributeStore locationHelper;
    public final LocationManager locationManager;

    public LocationAttribute(Context context, AttributeStore attributeStore, LocationManager locationManager) {
        super(zone.bi.mobile.fingerprint.api.ParameterType.Altitude);
        this.context = context;
        this.locationHelper = attributeStore;
        this.locationManager = locationManager;
    }

    @Override
    public final Serializable compute() {
        // The cache is checked first, so an earlier answer is still returned while location is
        // switched off.
        String cachedLocation = (String) loadValue(AttributeKeys.get(4));
        if (cachedLocation != null) {
            LocationManager locationManager = this.locationManager;
            if (locationManager == null || !LocationUtils.isLocationEnabled(locationManager)) {
                return cachedLocation;
            }
        }
        if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
            Logger.log("permission ACCESS_FINE_LOCATION was not granted");
            return null;
        }
        LocationManager locationManager2 = this.locationManager;
        if (locationManager2 == null) {
            Logger.log("mLocationManager == null");
            return null;
        }
        Location bestAvailableLocation = LocationUtils.getBestLocation(locationManager2);
        if (bestAvailableLocation != null) {
            String altitudeStr = Double.toString(bestAvailableLocation.getAltitude());
            // Truncates rather than rounds at the first '.', char code 46: 152.87 gives "152" and
            // -3.5 gives "-3", while text without a dot, such as "NaN", gives an empty string.
            String formattedLocation = (altitudeStr.isEmpty() || !altitudeStr.contains(".")) ? "" : altitudeStr.substring(0, altitudeStr.indexOf(46));
            // Even an empty result is saved, replacing the cached value.
            saveValue(formattedLocation);
            return formattedLocation;
        }
        Logger.log("bestLocation == null");
        return null;
    }

    @Override
    public final AttributeStore getLocationHelper() {
        return this.locationHelper;
    }
}
