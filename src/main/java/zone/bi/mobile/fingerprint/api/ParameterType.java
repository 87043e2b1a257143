package zone.bi.mobile.fingerprint.api;

/** Keys of the device fingerprint that AppInfoAttribute (label, version, ABI) and CameraUseAttribute report. */
public enum ParameterType {
    AgentAppInfo, CameraUse
}
