package app.device;

import android.location.LocationManager;
import android.os.Looper;

/**
 * The location group's refresh (LocationFingerprint): while no fix is known, it asks the GPS
 * provider for one update, with the group as the listener, so that a later read finds a fix. The
 * kind is the one LocationFingerprint passes (2); no other kind is named by any caller.
 */
public final class LocationRefresh extends FolderRef {
    public final LocationFingerprint owner;
    public final int kind;

    public LocationRefresh(LocationFingerprint owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        LocationManager manager = owner.locationManager;
        if (manager == null || !DeviceUtils.hasPermission(owner.context, "android.permission.ACCESS_FINE_LOCATION")) {
            Logger.log("no location refresh: no manager or no permission");
            return;
        }
        try {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, owner, Looper.getMainLooper());
        } catch (RuntimeException e) {
            Logger.warn("location refresh failed: " + e);
        }
    }
}
