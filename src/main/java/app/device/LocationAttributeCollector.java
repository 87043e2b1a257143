/*
 * Reads one value from the best available location fix, chosen by the kind given at construction:
 * fix time for 0, speed for 1, latitude for 2, provider for 3, bearing for 4, accuracy for 5 and
 * longitude for any other kind. The constructor hands the matching attribute from attributeFor to
 * the base class. collectValue first consults the cached entry, then checks the location
 * permission, the manager and the fix in that order, and passes each freshly read value to
 * storeValue. A failing step logs a warning and yields null instead of throwing.
 */
package app.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;
import java.util.Locale;

import keys.AttributeKeys;

public final class LocationAttributeCollector extends BaseAttribute implements InfoSource {

    public final Context context;
    public final AttributeStore store;
    public final int kind;
    public final LocationManager locationManager;

    /**
     * Maps the kind to the attribute this instance reports under; kind 0 and any kind above 6 fall
     * to Timestamp, and kind 6 maps to d0 while collectValue reads longitude for it through its
     * default branch.
     */
    private static zone.bi.mobile.fingerprint.api.a_2 attributeFor(int j) {
        switch (j) {
            case 1:
                return zone.bi.mobile.fingerprint.api.a_2.k0;
            case 2:
                return zone.bi.mobile.fingerprint.api.a_2.e0;
            case 3:
                return zone.bi.mobile.fingerprint.api.a_2.f0;
            case 4:
                return zone.bi.mobile.fingerprint.api.a_2.j0;
            case 5:
                return zone.bi.mobile.fingerprint.api.a_2.g0;
            case 6:
                return zone.bi.mobile.fingerprint.api.a_2.d0;
            default:
                return zone.bi.mobile.fingerprint.api.a_2.Timestamp;
        }
    }

    public LocationAttributeCollector(
            Context context,
            AttributeStore store,
            LocationManager locationManager,
            int kind) {
        // The attribute must be known before the base constructor runs, when no instance field is
        // set yet, so it is computed by a static method from the kind argument.
        super(attributeFor(kind));
        this.kind = kind;
        this.context = context;
        this.store = store;
        this.locationManager = locationManager;
    }

    @Override
    public final AttributeStore getStore() {
        // Every kind returns the same store, so the switch does not change the result.
        switch (this.kind) {
            case 0:
                return this.store;
            case 1:
                return this.store;
            case 2:
                return this.store;
            case 3:
                return this.store;
            case 4:
                return this.store;
            case 5:
                return this.store;
            default:
                return this.store;
        }
    }

    // A cached value is returned as is unless the location manager is present and enabled
    @Override
    public final Serializable collectValue() {
        String whenLastLocationUpdated;
        switch (this.kind) {
            case 0:
                // Every kind reads its cached value through the same key id 4, whatever value it
                // collects.
                whenLastLocationUpdated = (String) lookup(AttributeKeys.forId(4));
                // The cached value is returned before the permission is checked, so with a cache
                // and no enabled manager it comes back even without ACCESS_FINE_LOCATION; with an
                // enabled manager and no permission the result is null despite the cache.
                if (whenLastLocationUpdated != null && (this.locationManager == null || !LocationUtils.isEnabled(this.locationManager))) {
                    return whenLastLocationUpdated;
                } else if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    // Without ACCESS_FINE_LOCATION no fix is read and nothing is stored on this
                    // call.
                    Logger.warn("permission ACCESS_FINE_LOCATION was not granted");
                    whenLastLocationUpdated = null;
                } else if (this.locationManager == null) {
                    Logger.warn("mLocationManager == null");
                    whenLastLocationUpdated = null;
                } else {
                    // LocationUtils.getBestLocation picks the fix; a null result means no fix is
                    // available, so nothing is stored and null is returned.
                    Location bestLocation = LocationUtils.getBestLocation(this.locationManager);
                    if (bestLocation == null) {
                        Logger.warn("bestLocation == null");
                        whenLastLocationUpdated = null;
                    } else {
                        // getTime is the fix time in milliseconds since the epoch, kept as a
                        // decimal string.
                        whenLastLocationUpdated = String.valueOf(bestLocation.getTime());
                        storeValue(whenLastLocationUpdated);
                    }
                }

                // Null here means one of the checks above failed and a warning was logged.
                return whenLastLocationUpdated;
            case 1:
                String speed;
                // Kind 1 runs the same checks in the same order as kind 0; only the value read
                // from the fix differs.
                whenLastLocationUpdated = (String) lookup(AttributeKeys.forId(4));
                if (whenLastLocationUpdated != null && (this.locationManager == null || !LocationUtils.isEnabled(this.locationManager))) {
                    return whenLastLocationUpdated;
                } else if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    Logger.warn("permission ACCESS_FINE_LOCATION was not granted");
                    whenLastLocationUpdated = null;
                } else if (this.locationManager == null) {
                    Logger.warn("mLocationManager == null");
                    whenLastLocationUpdated = null;
                } else {
                    Location topLocation = LocationUtils.getBestLocation(this.locationManager);
                    if (topLocation == null) {
                        Logger.warn("bestLocation == null");
                        whenLastLocationUpdated = null;
                    } else {
                        // The float speed is widened to double before printing, so 1.5f gives
                        // "1.5" but 0.1f gives "0.10000000149011612".
                        speed = Double.toString(topLocation.getSpeed());
                        storeValue(speed);
                        whenLastLocationUpdated = speed;
                    }
                }

                return whenLastLocationUpdated;
            case 2:
                whenLastLocationUpdated = (String) lookup(AttributeKeys.forId(4));
                if (whenLastLocationUpdated != null && (this.locationManager == null || !LocationUtils.isEnabled(this.locationManager))) {
                    return whenLastLocationUpdated;
                } else if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    Logger.warn("permission ACCESS_FINE_LOCATION was not granted");
                    whenLastLocationUpdated = null;
                } else if (this.locationManager == null) {
                    Logger.warn("mLocationManager == null");
                    whenLastLocationUpdated = null;
                } else {
                    Location bestLocation = LocationUtils.getBestLocation(this.locationManager);
                    if (bestLocation == null) {
                        Logger.warn("bestLocation == null");
                        whenLastLocationUpdated = null;
                    } else {
                        // Latitude goes through DeviceUtils.formatDouble, which strips trailing
                        // zeros and avoids exponent notation.
                        whenLastLocationUpdated = DeviceUtils.formatDouble(bestLocation.getLatitude());
                        storeValue(whenLastLocationUpdated);
                    }
                }

                return whenLastLocationUpdated;
            case 3:
                String providerName;

                // The fresh value is kept in providerName, while the early return still hands back
                // the cached value read here.
                whenLastLocationUpdated = (String) lookup(AttributeKeys.forId(4));
                if (whenLastLocationUpdated != null && (this.locationManager == null || !LocationUtils.isEnabled(this.locationManager))) {
                    return whenLastLocationUpdated;
                } else if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    Logger.warn("permission ACCESS_FINE_LOCATION was not granted");
                    providerName = null;
                } else if (this.locationManager == null) {
                    Logger.warn("mLocationManager == null");
                    providerName = null;
                } else {
                    Location wLocation = LocationUtils.getBestLocation(this.locationManager);
                    if (wLocation == null) {
                        Logger.warn("bestLocation == null");
                        providerName = null;
                    } else {
                        providerName = wLocation.getProvider();
                        // A fix without a provider name is recorded as "undefined", so a non-null
                        // value is stored and returned.
                        if (providerName == null) {
                            providerName = "undefined";
                        }

                        storeValue(providerName);
                    }
                }

                return providerName;
            case 4:
                String bearing;
                whenLastLocationUpdated = (String) lookup(AttributeKeys.forId(4));
                if (whenLastLocationUpdated != null && (this.locationManager == null || !LocationUtils.isEnabled(this.locationManager))) {
                    return whenLastLocationUpdated;
                } else if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    Logger.warn("permission ACCESS_FINE_LOCATION was not granted");
                    bearing = null;
                } else if (this.locationManager == null) {
                    Logger.warn("mLocationManager == null");
                    bearing = null;
                } else {
                    Location myLocation = LocationUtils.getBestLocation(this.locationManager);
                    if (myLocation == null) {
                        Logger.warn("bestLocation == null");
                        bearing = null;
                    } else {
                        // Locale.US keeps the output independent of the device locale.
                        bearing = String.format(Locale.US, "", new Object[]{Float.valueOf(myLocation.getBearing())});
                        storeValue(bearing);
                    }
                }

                return bearing;
            case 5:
                whenLastLocationUpdated = (String) lookup(AttributeKeys.forId(4));
                if (whenLastLocationUpdated != null && (this.locationManager == null || !LocationUtils.isEnabled(this.locationManager))) {
                    return whenLastLocationUpdated;
                } else if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    Logger.warn("permission ACCESS_FINE_LOCATION was not granted");
                    whenLastLocationUpdated = null;
                } else if (this.locationManager == null) {
                    Logger.warn("mLocationManager == null");
                    whenLastLocationUpdated = null;
                } else {
                    Location locationLb = LocationUtils.getBestLocation(this.locationManager);
                    if (locationLb == null) {
                        Logger.warn("bestLocation == null");
                        whenLastLocationUpdated = null;
                    } else {
                        // Accuracy in meters is rounded to the nearest whole number: 12.5f becomes
                        // "13" and 12.4f becomes "12".
                        whenLastLocationUpdated = String.valueOf(Math.round(locationLb.getAccuracy()));
                        storeValue(whenLastLocationUpdated);
                    }
                }

                return whenLastLocationUpdated;
            default:
                String lon;
                whenLastLocationUpdated = (String) lookup(AttributeKeys.forId(4));
                if (whenLastLocationUpdated != null && (this.locationManager == null || !LocationUtils.isEnabled(this.locationManager))) {
                    return whenLastLocationUpdated;
                } else if (!DeviceUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    Logger.warn("permission ACCESS_FINE_LOCATION was not granted");
                    lon = null;
                } else if (this.locationManager == null) {
                    Logger.warn("mLocationManager == null");
                    lon = null;
                } else {
                    Location zLocation = LocationUtils.getBestLocation(this.locationManager);
                    if (zLocation == null) {
                        Logger.warn("bestLocation == null");
                        lon = null;
                    } else {
                        // Longitude is formatted the same way as latitude in kind 2.
                        lon = DeviceUtils.formatDouble(zLocation.getLongitude());
                        storeValue(lon);
                    }
                }

                return lon;
        }
    }

}
