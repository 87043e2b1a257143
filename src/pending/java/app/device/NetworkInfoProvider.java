/*
 * Resolves one of four attributes chosen by kind; each constructor fixes kind together with what
 * the untyped source and holder fields hold. Kind 0 joins detected VPN apps, kind 1 reads the
 * Wi-Fi BSSID, kind 2 collects requested screen densities, and kind 3 counts active SIM cards.
 * Kinds 0 and 3 keep their string results through readCache and writeCache, passing 60 × 1000 and
 * 5 × 1000 to readCache. Kinds 1 and 2 compute a fresh value on every call.
 */
package app.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.Serializable;
import java.util.HashSet;

import logging.Logger;
import zone.bi.mobile.fingerprint.api.AttributeType;
import zone.bi.mobile.fingerprint.api.serialize.model.MetricsMap;

public final class NetworkInfoProvider extends BaseAttribute implements InfoSource {
    /**
     * Kind 3 has no case of its own and is handled by the default branch of resolve.
     */
    public final int kind;
    /** VpnAppDetector for VpnApps, Context for Bssid and screen metrics, TelephonyManager for SimCard */
    public final Object source;
    /** AttributeStore for VpnApps and SimCard, WifiManager for Bssid, requested attributes for screen metrics */
    public final Object holder;

    @Override
    public AttributeStore getCollector() {
        // Both branches cast holder, which is an AttributeStore only for kinds 0 and 3.
        switch (kind) {
            case 0:
                return (AttributeStore) holder;
            default:
                return (AttributeStore) holder;
        }
    }

    @Override
    public final Serializable resolve() {
        switch (kind) {
            case 0: {
                // A non-null cached string skips the detector scan entirely.
                String cachedKey = (String) readCache(60 * 1000);
                if (cachedKey != null)
                    return cachedKey;

                VpnAppDetector vpnDetector = (VpnAppDetector) source;
                HashSet<String> detectedApps = vpnDetector.findVpnApps();
                StringBuilder sb = new StringBuilder();
                // Entries follow HashSet order, which is not stable, so {"a", "b"} may join as
                // "a,b" or "b,a".
                for (String app : detectedApps)
                    sb.append(app).append(',');
                // Drops the trailing comma. An empty set yields "", which is still written to the
                // cache.
                if (sb.length() > 0)
                    sb.setLength(sb.length() - 1);
                String appsString = sb.toString();
                writeCache(appsString);
                return appsString;
            }
            case 1: {
                Context context = (Context) source;
                if (!DeviceUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                    // A missing permission returns "-1", which callers can tell apart from the
                    // null returned when the BSSID can't be read.
                    return "-1";
                }

                WifiManager wifiManager = (WifiManager) this.holder;
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        String bssid = wifiInfo.getBSSID();
                        if (bssid != null)
                            return bssid;
                        Logger.warn("bssid == null");
                    } else {
                        Logger.warn("wifiInfo == null");
                    }
                } else {
                    Logger.warn("mWifiManager == null");
                }
                // Each failing step has already logged its own warning before null is returned.
                return null;
            }
            case 2: {
                MetricsMap result = new MetricsMap();
                Context context2 = (Context) source;
                DisplayMetrics displayMetrics = context2.getResources().getDisplayMetrics();

                @SuppressWarnings("unchecked")
                HashSet<AttributeType> flags = (HashSet<AttributeType>) this.holder;
                // Only densities named in the set are added, so an empty set gives an empty map.
                if (flags.contains(AttributeType.Density))
                    result.put("Density", displayMetrics.density);
                if (flags.contains(AttributeType.DensityDpi))
                    result.put("DensityDpi", displayMetrics.densityDpi);
                if (flags.contains(AttributeType.ScaledDensity))
                    result.put("ScaledDensity", displayMetrics.scaledDensity);

                return result;
            }
            default: {
                TelephonyManager telephony = (TelephonyManager) source;
                String simInfo;
                if (telephony != null) {
                    // The cache is consulted only when telephony exists; a null manager always
                    // gives null and caches nothing.
                    simInfo = (String) readCache(5 * 1000);
                    if (simInfo == null) {
                        // The SIM count is stored as a decimal string such as "2".
                        simInfo = String.valueOf(SimCounter.countActiveSims(telephony));
                        writeCache(simInfo);
                    }
                } else {
                    Logger.warn("Telephony not supported by the hardware.");
                    simInfo = null;
                }
                return simInfo;
            }
        }
    }

    /** VpnApps constructor */
    public NetworkInfoProvider(VpnAppDetector vpnDetector, AttributeStore collector) {
        super(AttributeType.VpnApps);
        this.kind = 0;
        this.source = vpnDetector;
        this.holder = collector;
    }

    /** Bssid constructor */
    public NetworkInfoProvider(Context context, WifiManager wifiManager) {
        super(AttributeType.Bssid);
        this.kind = 1;
        this.source = context;
        this.holder = wifiManager;
    }

    /** Screen metrics constructor */
    public NetworkInfoProvider(HashSet flags, Context context) {
        // The parameter order (HashSet, Context) is what separates this overload from the Bssid
        // one.
        super(AttributeType.ScreenMetrics);
        this.kind = 2;
        this.holder = flags;
        this.source = context;
    }

    /** SimCard constructor */
    public NetworkInfoProvider(AttributeStore collector, TelephonyManager telephony) {
        super(AttributeType.SimCard);
        this.kind = 3;
        this.holder = collector;
        this.source = telephony;
    }
}
