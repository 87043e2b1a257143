/*
 * Reads one Wi-Fi fact from WifiManager as a fingerprint attribute value, chosen by the mode
 * passed to the constructor. Mode 0 turns the current connection frequency into a channel-number
 * string, mode 1 returns the connected network's SSID, and any other mode returns the signal
 * strength. The mode also selects the attribute key handed to BaseAttribute. The manager may be
 * null, in which case mode 0 returns "0" and the other modes return null.
 */
package app.device;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.a_2;

public final class WifiSignalProvider extends BaseAttribute {
    public final int mode;
    public final WifiManager wifiManager;

    public WifiSignalProvider(WifiManager wifiManager, int i) {
        // Mode 1 maps to key SSID, mode 2 to x, and every other mode to y. So mode 0 stores its
        // channel under y, and a mode such as 5 stores RSSI under y.
        super(i == 1 ? a_2.SSID : i == 2 ? a_2.x : a_2.y);
        this.mode = i;
        this.wifiManager = wifiManager;
    }

    @Override
    public final Serializable getValue() {
        switch (this.mode) {
            case 0:
                // Maps the connection frequency in MHz to its Wi-Fi channel number.
                WifiManager wifiManager = this.wifiManager;
                // A missing manager yields frequency 0, which matches no branch below and ends as
                // "0".
                int frequency = wifiManager != null ? wifiManager.getConnectionInfo().getFrequency() : 0;
                // 2.4 GHz channels 1 to 13 sit every 5 MHz from 2412, so channel = (frequency −
                // 2407) / 5; for example, 2437 gives 6. Channel 14 at 2484 breaks that spacing and
                // is matched on its own.
                if (frequency == 2412) {
                    return "1";
                }
                if (frequency == 2417) {
                    return "2";
                }
                if (frequency == 2422) {
                    return "3";
                }
                if (frequency == 2427) {
                    return "4";
                }
                if (frequency == 2432) {
                    return "5";
                }
                if (frequency == 2437) {
                    return "6";
                }
                if (frequency == 2442) {
                    return "7";
                }
                if (frequency == 2447) {
                    return "8";
                }
                if (frequency == 2452) {
                    return "9";
                }
                if (frequency == 2457) {
                    return "10";
                }
                if (frequency == 2462) {
                    return "11";
                }
                if (frequency == 2467) {
                    return "12";
                }
                if (frequency == 2472) {
                    return "13";
                }
                if (frequency == 2484) {
                    return "14";
                }
                // 5 GHz channels follow channel = (frequency − 5000) / 5; for example, 5180 gives
                // 36 and 5745 gives 149. Only the frequencies listed here are matched, so any
                // other frequency in the band falls through.
                if (frequency == 5180) {
                    return "36";
                }
                if (frequency == 5190) {
                    return "38";
                }
                if (frequency == 5200) {
                    return "40";
                }
                if (frequency == 5210) {
                    return "42";
                }
                if (frequency == 5220) {
                    return "44";
                }
                if (frequency == 5230) {
                    return "46";
                }
                if (frequency == 5240) {
                    return "48";
                }
                if (frequency == 5260) {
                    return "52";
                }
                if (frequency == 5280) {
                    return "56";
                }
                if (frequency == 5300) {
                    return "60";
                }
                if (frequency == 5320) {
                    return "64";
                }
                if (frequency == 5500) {
                    return "100";
                }
                if (frequency == 5520) {
                    return "104";
                }
                if (frequency == 5540) {
                    return "108";
                }
                if (frequency == 5560) {
                    return "112";
                }
                if (frequency == 5580) {
                    return "116";
                }
                if (frequency == 5600) {
                    return "120";
                }
                if (frequency == 5620) {
                    return "124";
                }
                if (frequency == 5640) {
                    return "128";
                }
                if (frequency == 5660) {
                    return "132";
                }
                if (frequency == 5680) {
                    return "136";
                }
                if (frequency == 5700) {
                    return "140";
                }
                if (frequency == 5745) {
                    return "149";
                }
                if (frequency == 5765) {
                    return "153";
                }
                if (frequency == 5785) {
                    return "157";
                }
                if (frequency == 5805) {
                    return "161";
                }
                if (frequency == 5825) {
                    return "165";
                }
                // Reached for a missing manager, for a frequency outside the table, or for any
                // channel not listed above.
                return "0";
            case 1:
                WifiManager wifiManager2 = this.wifiManager;
                if (wifiManager2 != null) {
                    WifiInfo connectionInfo = wifiManager2.getConnectionInfo();
                    if (connectionInfo != null) {
                        // The SSID is read only once the supplicant reports that association has
                        // finished; any other state logs a message and returns null.
                        if (connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                            String ssid = connectionInfo.getSSID();
                            if (ssid != null) {
                                // Android wraps UTF-8 SSIDs in double quotes, so "\"Home\""
                                // becomes Home. Every quote character is removed, not only the
                                // outer pair.
                                ssid = ssid.replace("\"", "");
                            }
                            // <unknown ssid> is the placeholder the platform returns when the name
                            // is unavailable, so it is handled the same way as a missing value.
                            if (ssid == null || ssid.equals("<unknown ssid>")) {
                                Logger.log("ssid == null || ssid.equals(UNKNOWN_SSID)");
                            } else {
                                return ssid;
                            }
                        } else {
                            Logger.log("wifiInfo.getSupplicantState() != SupplicantState.COMPLETED");
                        }
                    } else {
                        Logger.log("wifiInfo == null");
                    }
                } else {
                    Logger.log("mWifiManager == null");
                }
                // Each failure path above logs its reason and then lands here with null.
                return null;
            default:
                WifiManager wifiManager3 = this.wifiManager;
                if (wifiManager3 != null) {
                    // RSSI is in dBm and is returned as a decimal string, so -67 becomes "-67".
                    // This branch serves mode 2 and every mode other than 0 and 1.
                    return String.valueOf(wifiManager3.getConnectionInfo().getRssi());
                }
                Logger.log("mWifiManager == null");
                return null;
        }
    }
}
