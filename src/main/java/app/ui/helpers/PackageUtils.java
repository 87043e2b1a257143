/*
 * Looks up a package's PackageInfo with no flags, using the PackageInfoFlags overload on API 33
 * and later and the int-flags overload before it; an unknown package raises NameNotFoundException.
 */
package app.ui.helpers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PackageUtils {
    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= 33) {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            return packageInfo;
        }
        PackageInfo packageInfo2 = packageManager.getPackageInfo(packageName, 0);
        return packageInfo2;
    }
}
