/*
 * Resolves one of many system attributes, with infoType selecting what the single resolve method
 * computes: network addresses, locale, time-zone offsets, uptime, device model, SDK level and a
 * few constant results. Every throwable raised inside resolve, checked or not, is rethrown
 * unchanged through sneakyThrow, so callers see the original exception type. For infoType 4,
 * resolve always throws, and fallback supplies the attribute's hash code as a string; other types
 * defer to the base fallback.
 */
package app.device;

import android.os.Build;
import android.os.SystemClock;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

import zone.bi.mobile.fingerprint.api.AttributeType;

public final class SystemInfoProvider extends BaseAttribute {

    /**
     * Codes 0 to 13 pick specific branches; any other value reads the first non-loopback IPv4
     * address.
     */
    public final int infoType;

    public SystemInfoProvider(AttributeType attribute, int infoType) {
        super(attribute);
        this.infoType = infoType;
    }

    @Override
    public final Serializable resolve() {
        try {
            String result = "";
            switch (infoType) {
                case 0:
                    try {
                        // The search stops at the first interface that has a non-loopback IPv6
                        // address; interfaces without one are skipped by the labelled continue.
                        Enumeration<NetworkInterface> nif = NetworkInterface.getNetworkInterfaces();
                        interfaces:
                        while (nif.hasMoreElements()) {
                            Enumeration<InetAddress> netAddresses = nif.nextElement().getInetAddresses();
                            InetAddress netAddress;
                            // first non-loopback IPv6 address of this interface
                            do {
                                if (!netAddresses.hasMoreElements()) {
                                    continue interfaces;
                                }
                                netAddress = netAddresses.nextElement();
                            } while (!(netAddress instanceof Inet6Address) || netAddress.isLoopbackAddress());
                            String ipAddress = netAddress.getHostAddress();
                            if (ipAddress != null) {
                                try {
                                    // only a scoped address yields a value, with its zone id cut off
                                    if (!ipAddress.isEmpty() && ipAddress.contains("%")) {
                                        // indexOf(37) finds the '%' character, so "fe80::1%wlan0"
                                        // becomes "fe80::1"; an unscoped address returns the empty
                                        // result.
                                        result = ipAddress.substring(0, ipAddress.indexOf(37));
                                    }
                                    return result;
                                } catch (Error e) {
                                    // If the string handling raises an Error, the full address
                                    // string is returned instead.
                                    result = ipAddress;
                                    return result;
                                }
                            }
                            return result;
                        }
                    } catch (SocketException e) {
                        throw new SensorException(e.getMessage(), e);
                    }
                    // Reached only when no interface has a qualifying IPv6 address.
                    throw new SensorException("Uncaught exception");
                case 1:
                    return "";
                case 2: {
                    // SDK levels 28 to 35 each have their own array, 26–27 and 24–25 share one,
                    // and every other level falls through to the last call.
                    int ii = Build.VERSION.SDK_INT;
                    if (ii == 35) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 34) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 33) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 32) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 31) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 30) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 29) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 28) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 26 || ii == 27) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    if (ii == 24 || ii == 25) {
                        return DeviceUtils.decrypt(new byte[]{});
                    }
                    return DeviceUtils.decrypt(new byte[]{});
                }
                case 3:
                    return Locale.getDefault().toString();
                case 4:
                    // This type never resolves a value; fallback provides it instead.
                    throw new AccountLookupException("ignored", 1);
                case 5: {
                    TimeZone tz = TimeZone.getDefault();
                    // Gives the DST saving in whole minutes while daylight time is in effect, else
                    // 0; a one-hour saving gives 3600000 / 60000 = 60.
                    return String.valueOf(tz.inDaylightTime(new Date()) ? tz.getDSTSavings() / 60000L : 0L);
                }
                case 6:
                    return DeviceUtils.capitalize(Build.MODEL);
                case 7:
                    // Seconds since boot, including deep sleep, truncated; 90500 ms gives "90".
                    return String.valueOf(SystemClock.elapsedRealtime() / 1000L);
                case 8: {
                    // The calendar only supplies the current instant. The offset comes from the
                    // default zone at that instant and includes DST, so UTC+3 gives 10800000 /
                    // 60000 = 180.
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                    return Long.toString(TimeZone.getDefault().getOffset(cal.getTimeInMillis()) / 60000L);
                }
                case 9:
                    return "Android";
                case 10:
                    return Boolean.TRUE;
                case 11:
                    return String.valueOf(Build.VERSION.SDK_INT);
                case 12: {
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    // The comparison ignores case under Locale.ROOT. Manufacturer "samsung" with
                    // model "Samsung X" uses the model, while "Google" with "Pixel 7" uses only
                    // the manufacturer.
                    if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
                        return DeviceUtils.capitalize(model);
                    } else {
                        return DeviceUtils.capitalize(manufacturer);
                    }
                }
                case 13:
                    // Same value as code 11, built with Integer.toString instead of
                    // String.valueOf.
                    return Integer.toString(Build.VERSION.SDK_INT);
                default:
                    try {
                        Enumeration<NetworkInterface> nif = NetworkInterface.getNetworkInterfaces();
                        while (nif.hasMoreElements()) {
                            Enumeration<InetAddress> netAddresses = nif.nextElement().getInetAddresses();
                            while (netAddresses.hasMoreElements()) {
                                InetAddress netAddress = netAddresses.nextElement();
                                // The first non-loopback IPv4 address on any interface wins; if
                                // its host string is null, the empty result is returned.
                                if (netAddress instanceof Inet4Address && !netAddress.isLoopbackAddress()) {
                                    String ipAddress = netAddress.getHostAddress();
                                    return ipAddress != null ? ipAddress : result;
                                }
                            }
                        }
                    } catch (SocketException e) {
                        throw new SensorException(e.getMessage(), e);
                    }
                    // Reached only when no interface has a qualifying IPv4 address.
                    throw new SensorException("Uncaught exception");
            }
        } catch (Throwable thrown) {
            // Nothing is wrapped; the throwable leaves resolve as it is, and sneakyThrow only
            // hides checked types from the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Serializable fallback() {
        switch (infoType) {
            case 4:
                // Uses the attribute's hash code as a string, because resolve always throws for
                // this type.
                return String.valueOf(attribute.hashCode());
            default:
                return super.fallback();
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the throwable is thrown
        // unchanged. The RuntimeException return type only exists so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
