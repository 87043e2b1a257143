/*
 * Reports location status as a one-character code chosen from permission and GPS state. It returns
 * "1" when neither fine nor coarse location permission is held, "0" when the gps provider is both
 * enabled and present, and "4" in every other case.
 */
package app.device;

import android.content.Context;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.AttributeType;

public final class LocationStatusProvider extends BaseAttribute {
    public final Context context;
    public final LocationManager locationManager;

    public LocationStatusProvider(Context context, LocationManager locationManager) {
        super(AttributeType.LocationStatus);
        this.context = context;
        this.locationManager = locationManager;
    }

    @Override
    public final Serializable resolve() {
        Context context = this.context;
        if (DeviceUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") || DeviceUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            LocationManager locationMgr = this.locationManager;
            if (locationMgr != null) {
                // Any exception from the provider queries is swallowed and gives "4", the same
                // result as a null LocationManager or a disabled gps provider.
                try {
                    if (locationMgr.isProviderEnabled("gps") && locationMgr.getProvider("gps") != null) {
                        return "0";
                    }
                } catch (Exception ignored) {
                }
            }
            return "4";
        }
        return "1";
    }
}
