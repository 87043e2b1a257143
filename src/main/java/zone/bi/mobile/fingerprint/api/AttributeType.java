package zone.bi.mobile.fingerprint.api;

/** Keys of the device fingerprint that the carrier and system attributes report. */
public enum AttributeType {
    MCC, MNC, PhoneNumber
}
