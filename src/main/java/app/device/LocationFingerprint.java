/*
 * Gathers the enabled location sub-attributes into one map-like record keyed by attribute name and
 * adds it to the container returned by the base collectFingerprint. The constructor fixes which
 * sub-attributes take part and their order from the enabled set. Each entry's failure is handled
 * on its own, so one failing attribute does not stop the others. When there is no live fix and no
 * cached value, a status value of "0" is rewritten to "2" and a refresh may be run at once.
 */
package app.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import keys.AttributeKeys;

public final class LocationFingerprint extends BaseAttribute implements BackgroundExecutorSource, LocationListener {
    public final Context context;
    public final AttributeStore store;
    public final int kind;
    public final LocationManager locationManager;
    /**
     * Holds only the sub-attributes enabled at construction, in the fixed order d0, e0, f0, h0,
     * g0, i0, j0, k0, l0, Timestamp; collectFingerprint visits them in this order.
     */
    public final ArrayList<BaseAttribute> attributes = new ArrayList<>();

    public LocationFingerprint(
            HashSet<zone.bi.mobile.fingerprint.api.a_2> enabledAttributes,
            Context context,
            AttributeStore store,
            LocationManager locationManager,
            LocationAttributeCollector d0LocationOption,
            LocationAttributeCollector e0LocationOption,
            LocationAttributeCollector f0LocationOption,
            LocationAttribute h0Option,
            LocationAttributeCollector g0LocationOption,
            LocationExtraAttribute i0Option,
            LocationAttributeCollector j0LocationOption,
            LocationAttributeCollector k0LocationOption,
            LocationStatusProvider l0OnOffOption,
            LocationAttributeCollector lastLocationUpdateTimestampOption) {
        super(zone.bi.mobile.fingerprint.api.a_2.c0);
        this.context = context;
        this.store = store;
        // Key id 4 is what collectFingerprint uses to look up cached values, the same id
        // LocationAttributeCollector reads its cache under.
        this.kind = 4;
        this.locationManager = locationManager;
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.d0)) {
            this.attributes.add(d0LocationOption);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.e0)) {
            this.attributes.add(e0LocationOption);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.f0)) {
            this.attributes.add(f0LocationOption);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.h0)) {
            this.attributes.add(h0Option);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.g0)) {
            this.attributes.add(g0LocationOption);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.i0)) {
            this.attributes.add(i0Option);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.j0)) {
            this.attributes.add(j0LocationOption);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.k0)) {
            this.attributes.add(k0LocationOption);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.l0)) {
            this.attributes.add(l0OnOffOption);
        }
        if (enabledAttributes.contains(zone.bi.mobile.fingerprint.api.a_2.Timestamp)) {
            this.attributes.add(lastLocationUpdateTimestampOption);
        }
    }

    @Override
    public final FolderRef getDispatcher() {
        // Each call creates a new LocationRefresh bound to this instance.
        return new LocationRefresh(this, 2);
    }

    @Override
    public final AttributeStore getStore() {
        return this.store;
    }

    @Override
    public final Serializable collectValue() {
        return new zone.bi.mobile.fingerprint.api.serialize.model.c_2(1);
    }

    @Override
    public final Serializable collectFingerprint() throws AttributeException {
        // The base result must be a c_2; any other type throws ClassCastException here.
        zone.bi.mobile.fingerprint.api.serialize.model.c_2 c0 = (zone.bi.mobile.fingerprint.api.serialize.model.c_2) super.collectFingerprint();
        Objects.requireNonNull(c0);
        zone.bi.mobile.fingerprint.api.serialize.model.a_2 location = new zone.bi.mobile.fingerprint.api.serialize.model.a_2();
        // Whether a location attribute already holds a cached value for this kind
        boolean havePreviousValue = false;
        // This check runs before the sub-attributes are collected, so it reflects what was cached
        // before this run. Only LocationAttribute entries are consulted, not the
        // LocationAttributeCollector ones.
        Iterator<BaseAttribute> it = this.attributes.iterator();
        while (it.hasNext()) {
            BaseAttribute next = it.next();
            if ((next instanceof LocationAttribute) && ((InfoSource) next).lookup(AttributeKeys.forId(this.kind)) != null) {
                havePreviousValue = true;
                break;
            }
        }
        for (BaseAttribute attr : this.attributes) {
            Enum<?> name = attr.attribute;
            String key = name.name();
            try {
                Serializable v = attr.collectFingerprint();
                // A null result leaves the key out instead of storing null.
                if (v != null) {
                    location.put(key, v);
                }
            } catch (AttributeException e) {
                // On failure, an a_2 attribute whose flag b is set gets the fallback value from
                // the exception; any other attribute has its key removed.
                if (name instanceof zone.bi.mobile.fingerprint.api.a_2 && ((zone.bi.mobile.fingerprint.api.a_2) name).b) {
                    location.put(key, e.fallbackValue(name));
                } else {
                    location.remove(key);
                }
            }
        }
        LocationManager mLocationManager = this.locationManager;
        // The status rewrite happens only when there is no manager or no best fix, and no
        // LocationAttribute had a cached value.
        if ((mLocationManager == null || LocationUtils.getBestLocation(mLocationManager) == null) && !havePreviousValue) {
            for (BaseAttribute it2 : this.attributes) {
                if (it2 instanceof LocationStatusProvider) {
                    Enum<?> attrib = it2.attribute;
                    String key2 = attrib.name();
                    String previousValue = (String) location.get(key2);
                    // Only a status of exactly "0" becomes "2"; other values, including null, stay
                    // as collected.
                    if (previousValue != null && previousValue.equals("0")) {
                        location.put(key2, "2");
                        if (mLocationManager != null && mLocationManager.isProviderEnabled("gps")) {
                            // The refresh runs synchronously on the calling thread, and only when
                            // the gps provider is enabled.
                            new LocationRefresh(this, 2).run();
                        }
                    }
                }
            }
        }
        c0.add(location);
        return c0;
    }

    /**
     * The listener callbacks do nothing, so location updates delivered to this object are ignored.
     */
    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
