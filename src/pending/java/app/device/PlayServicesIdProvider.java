/*
 * Supplies a fingerprint attribute that is served from the cache in AttributeStore, or handed to a
 * DispatcherTask built with 4 and run on the shared background executor. getValue never computes
 * the value inline. On a cache miss it either schedules that task and throws CaptureException, or
 * throws SensorException when Play services are unavailable. Callers must therefore handle both
 * exceptions.
 */
package app.device;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.a_2;

public final class PlayServicesIdProvider extends BaseAttribute implements BackgroundExecutorSource, PermissionSetSource {
    public final Context appContext;
    public final AttributeStore cacheStore;
    public int retryCount;

    public PlayServicesIdProvider(a_2 attribute, Context appContext, AttributeStore cacheStore) {
        super(attribute);
        this.appContext = appContext;
        this.cacheStore = cacheStore;
    }

    @Override
    public final FolderRef getDispatcher() {
        return new DispatcherTask(this, 4);
    }

    @Override
    public final AttributeStore getStorage() {
        return this.cacheStore;
    }

    @Override
    public final HashSet getPermissions() {
        return AttributeStore.toSet(new String[]{PermissionNames.first, PermissionNames.second, PermissionNames.third, PermissionNames.fourth, PermissionNames.fifth});
    }

    // Returns the cached value; otherwise schedules a background refresh when Play services are available.
    @Override
    public final Serializable getValue() {
        // 86313600000 ms is 999 days; this value is passed to getCached.
        String str = (String) getCached(86313600000L);
        // A cached "0" counts as no value, so it leads to the same scheduling path as null.
        if (str != null && !str.equals("0")) {
            return str;
        }
        // 0 is ConnectionResult.SUCCESS; only then is the background task queued.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.appContext) == 0) {
            BackgroundExecutorSource.executor.execute(new DispatcherTask(this, 4));
            throw new CaptureException("cachedValue == null", 0);
        }
        throw new SensorException("!GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)");
    }
}
