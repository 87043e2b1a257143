/*
 * Builds one line describing the host app: its label, its version name and the device's primary
 * CPU ABI, separated by single spaces. The label and version are read from the package manager
 * once and cached in volatile fields, so later calls reuse them. A failed label lookup stores
 * null, so the next call tries again.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.Serializable;

public final class AppInfoAttribute extends BaseAttribute {
    public final Context context;
    public volatile String versionName;
    public volatile String appLabel;

    public AppInfoAttribute(Context context) {
        super(zone.bi.mobile.fingerprint.api.ParameterType.AgentAppInfo);
        this.context = context;
    }

    @Override
    public final Serializable compute() {
        StringBuilder sb = new StringBuilder();
        String label = this.appLabel;
        if (label == null) {
            try {
                Context context = this.context;
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                int labelRes = applicationInfo.labelRes;
                // A zero labelRes means the label is not a string resource, so the PackageManager
                // resolves it; otherwise the resource is loaded through the context.
                label = labelRes == 0 ? context.getPackageManager().getApplicationLabel(applicationInfo).toString() : context.getString(labelRes);
            } catch (Exception unused) {
                label = null;
            }
            this.appLabel = label;
        }
        // Appends the field, not the local; if the lookup failed, StringBuilder writes the text
        // "null" here.
        sb.append(this.appLabel);
        sb.append(" ");

        String version = this.versionName;
        if (version == null) {
            try {
                Context context = this.context;
                try {
                    version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException unused) {
                    // An unknown package gives an empty string, which is cached and never looked
                    // up again, unlike the null left by other failures.
                    version = "";
                }
            } catch (Exception unused) {
                version = null;
            }
            this.versionName = version;
        }
        sb.append(this.versionName);
        sb.append(" ");

        String abi = Build.CPU_ABI;
        sb.append(abi);

        return sb.toString();
    }
}
