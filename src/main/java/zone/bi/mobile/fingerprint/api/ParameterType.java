package zone.bi.mobile.fingerprint.api;

/** Keys of the device fingerprint that AppInfoAttribute reports (the host app's label, version, ABI). */
public enum ParameterType {
    AgentAppInfo
}
