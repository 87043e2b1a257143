package zone.bi.mobile.fingerprint.api;

/**
 * Keys of the device fingerprint that AppInfoAttribute (label, version, ABI), CameraUseAttribute,
 * LocationAttribute (altitude) and DeviceAttribute (settings, screen, accounts) report.
 */
public enum ParameterType {
    AgentAppInfo, CameraUse, Altitude,
    BootCount, DeveloperTools, VpnConnection, ScreenColorDepth, AccessibilityServices, PhoneNumbers, ScreenSize,
    OS_ID, GoogleID, UnknownSources
}
