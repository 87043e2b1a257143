/*
 * Reads one device property chosen by the integer index given at construction. The indices cover
 * the boot count, the developer-options flag, VPN transport, a density bucket, accessibility
 * services, phone numbers of active subscriptions, screen size, Android ID, the first Google
 * account name and the unknown-sources setting. The constructor maps the index to a ParameterType
 * through typeFor, and compute() switches on the same index, so the two switches must stay in
 * step. Index 4 returns an empty map from compute() and gets its content in computeExtra().
 */
package app.device;

import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.DataMap;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class DeviceAttribute extends BaseAttribute {
    /**
     * Selects the branch in compute(), computeExtra() and typeFor(); indices 0 to 9 each have
     * their own branch.
     */
    public final int attributeType;
    public final Context context;

    @Override // app.device.BaseAttribute
    public Serializable compute() throws AttributeException {
        switch (attributeType) {
            case 0:
                try {
                    // The read has no default, so a missing boot_count throws
                    // SettingNotFoundException, which is rethrown as SensorException carrying its
                    // message.
                    return Integer.valueOf(Settings.Global.getInt(context.getContentResolver(), "boot_count"));
                } catch (Settings.SettingNotFoundException e) {
                    throw new SensorException(e.getMessage());
                }
            case 1:
                // The default 0 makes a missing setting count as disabled; any stored value other
                // than 0 or 1 is rejected below.
                int developmentSettingsEnabled = Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled", 0);
                if (developmentSettingsEnabled == 1 || developmentSettingsEnabled == 0) {
                    return Integer.valueOf(developmentSettingsEnabled);
                }
                throw new SensorException("Unknown result state: " + developmentSettingsEnabled);
            case 2:
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                boolean z = false;
                if (connectivityManager != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    // Transport 4 is NetworkCapabilities.TRANSPORT_VPN; with no manager or null
                    // capabilities, the result stays false.
                    if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 3:
                double d = context.getResources().getDisplayMetrics().density;
                // Buckets the density by lower bound: a density of 2.75 passes >= 2.0 but not >=
                // 3.0 and gives "~320 dpi", and anything below 1.0 gives "~120 dpi".
                return d >= 4.0d ? "~640 dpi" : d >= 3.0d ? "~480 dpi" : d >= 2.0d ? "~320 dpi" : d >= 1.5d ? "~240 dpi" : d >= 1.0d ? "~160 dpi" : "~120 dpi";
            case 4:
                // The accessibility data is added by computeExtra(), not here.
                return new DataMap();
            case 5:
                // Below API 28, returns an empty map without touching the subscription service.
                if (Build.VERSION.SDK_INT < 28) {
                    return new DataMap();
                }
                DataMap numbers = new DataMap();
                Context context = this.context;
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
                if (subscriptionManager == null) {
                    return numbers;
                }
                // The permission is checked only after the manager is found, so a missing manager
                // returns an empty map even without the permission.
                if (!DeviceUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                    throw new PermissionException(Permission.READ_PHONE_STATE);
                }
                List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                // With no active subscriptions the map stays empty.
                if (activeSubscriptionInfoList == null || activeSubscriptionInfoList.isEmpty()) {
                    return numbers;
                }
                // Keys are 1-based positions in the list, so two subscriptions give the keys "1"
                // and "2".
                int i = 0;
                for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                    i++;
                    numbers.put(String.valueOf(i), subscriptionInfo.getNumber());
                }
                return numbers;
            case 6:
                DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
                return "" + displayMetrics.widthPixels
                        + "x" + displayMetrics.heightPixels;
            case 7:
                return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            case 8:
                Context context2 = this.context;
                try {
                    // Takes the first account of type "com.google"; an empty array throws, which
                    // lands in the catch like any other failure.
                    return AccountManager.get(context2).getAccountsByType("com.google")[0].name;
                } catch (Throwable th) {
                    // After any failure, a missing READ_CONTACTS is reported first and then
                    // GET_ACCOUNTS. Only when both are granted is the original error wrapped in
                    // AccountLookupException.
                    if (ContextCompat.checkSelfPermission(context2, "android.permission.READ_CONTACTS") != 0) {
                        throw new PermissionException(Permission.READ_CONTACTS);
                    }
                    if (ContextCompat.checkSelfPermission(context2, "android.permission.GET_ACCOUNTS") != 0) {
                        throw new PermissionException(Permission.GET_ACCOUNTS);
                    }
                    throw new AccountLookupException(th.toString(), 0);
                }
            default:
                // On API 26 and above this branch always throws SensorException; below it, a
                // missing install_non_market_apps setting also throws SensorException.
                if (Build.VERSION.SDK_INT >= 26) {
                    throw new SensorException("Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                }
                try {
                    return Integer.valueOf(Settings.Secure.getInt(this.context.getContentResolver(), "install_non_market_apps"));
                } catch (Settings.SettingNotFoundException e2) {
                    throw new SensorException(e2.getMessage(), e2);
                }
        }
    }

    @Override // app.device.BaseAttribute
    public Serializable computeExtra() throws AttributeException {
        // Only index 4 adds data; every other index returns the base result unchanged.
        if (this.attributeType != 4) {
            return super.computeExtra();
        }
        Context context = this.context;
        DataMap listSensorData = (DataMap) super.computeExtra();
        // If the base result is null, null is returned and no settings are read.
        if (listSensorData != null) {
            try {
                // accessibility_enabled is read without a default, so a missing setting becomes
                // SensorException; the service list is read only when the flag is 1.
                boolean z = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), "accessibility_enabled") == 1;
                String string = z ? Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "enabled_accessibility_services") : null;
                // Lists longer than 300 characters are de-duplicated on ':' in first-seen order,
                // so "a:b:a" becomes "a:b"; shorter lists keep their duplicates.
                if (string != null && string.length() > 300) {
                    string = TextUtils.join(":", new LinkedHashSet(Arrays.asList(string.split(":"))));
                }
                // "enabled" is written whenever the settings read succeeds; "packages" is written
                // only for a non-empty list.
                listSensorData.put("enabled", z);
                if (string != null && string.length() != 0) {
                    listSensorData.put("packages", string);
                }
            } catch (Settings.SettingNotFoundException e) {
                throw new SensorException(e.getMessage());
            }
        }
        return listSensorData;
    }

    public DeviceAttribute(Context context, int i) {
        // typeFor is static, so it can run inside the super() call before the fields are assigned.
        super(typeFor(i));
        this.attributeType = i;
        this.context = context;
    }

    // Maps the attribute index to its parameter type; any other index means the boot count.
    private static ParameterType typeFor(int i) {
        switch (i) {
            case 1:
                return ParameterType.DeveloperTools;
            case 2:
                return ParameterType.VpnConnection;
            case 3:
                return ParameterType.ScreenColorDepth;
            case 4:
                return ParameterType.AccessibilityServices;
            case 5:
                return ParameterType.PhoneNumbers;
            case 6:
                return ParameterType.ScreenSize;
            case 7:
                return ParameterType.OS_ID;
            case 8:
                return ParameterType.GoogleID;
            case 9:
                return ParameterType.UnknownSources;
            default:
                return ParameterType.BootCount;
        }
    }
}
