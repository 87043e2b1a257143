package zone.bi.mobile.fingerprint.api;

/**
 * Keys of the device fingerprint under their shortened names (the names are the keys reported):
 * the location group (c0) and its values that LocationFingerprint and LocationAttributeCollector
 * report (d0 to l0, Timestamp), and the Wi-Fi values of WifiSignalProvider (SSID, x, y).
 * The flag b says whether a failed read of the key is reported with the failure's value
 * (AttributeException.fallbackValue) instead of being left out; no file names a key that sets it.
 */
public enum a_2 {
    c0, d0, e0, f0, g0, h0, i0, j0, k0, l0, Timestamp,
    SSID, x, y;

    public final boolean b = false;
}
