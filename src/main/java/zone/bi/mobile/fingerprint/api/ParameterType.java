package zone.bi.mobile.fingerprint.api;

/** Keys of the device fingerprint that AppInfoAttribute (label, version, ABI), CameraUseAttribute and LocationAttribute (altitude) report. */
public enum ParameterType {
    AgentAppInfo, CameraUse, Altitude
}
