/*
 * Enum whose three constants each hold a display name and a package name, decrypted once through
 * DeviceUtils.decrypt when the enum class initializes, so either may be null if decryption fails,
 * plus a primary flag set only for TwiceZygoteInit.
 */
package app.device;

public enum HookFramework {
    TwiceZygoteInit(DeviceUtils.decrypt(new byte[]{}), DeviceUtils.decrypt(new byte[]{}), true),
    Xposed(DeviceUtils.decrypt(new byte[]{}), DeviceUtils.decrypt(new byte[]{}), false),
    CydiaSubstrate(DeviceUtils.decrypt(new byte[]{}), DeviceUtils.decrypt(new byte[]{}), false);

    public final String displayName;
    public final String packageName;
    public final boolean isPrimary;

    HookFramework(String displayName, String packageName, boolean isPrimary) {
        this.displayName = displayName;
        this.packageName = packageName;
        this.isPrimary = isPrimary;
    }
}
