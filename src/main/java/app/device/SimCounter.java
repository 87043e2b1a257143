/*
 * Counts SIM slots in states 2 to 5 (PIN required, PUK required, network locked, ready); absent,
 * unknown and other states are not counted. The slot count comes from getSupportedModemCount on
 * API 30 and above, otherwise from getPhoneCount. Below API 26 only the default SIM is checked, so
 * the result is 0 or 1.
 */
package app.device;

import android.os.Build;
import android.telephony.TelephonyManager;

public abstract class SimCounter {
    public static int countActiveSims(TelephonyManager telephonyManager) {
        int itemCount;
        if (Build.VERSION.SDK_INT >= 30) {
            itemCount = telephonyManager.getSupportedModemCount();
        } else {
            itemCount = telephonyManager.getPhoneCount();
        }
        int activeSims = 0;
        if (Build.VERSION.SDK_INT >= 26) {
            for (int i = 0; i < itemCount; i++) {
                int simState = telephonyManager.getSimState(i);
                if (simState == 2 || simState == 3 || simState == 4 || simState == 5) {
                    activeSims++;
                }
            }
        } else {
            int simState2 = telephonyManager.getSimState();
            if (simState2 == 2 || simState2 == 3 || simState2 == 4 || simState2 == 5) {
                activeSims = 1;
            } else {
                activeSims = 0;
            }
        }
        return activeSims;
    }
}
