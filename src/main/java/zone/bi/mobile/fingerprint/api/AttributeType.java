package zone.bi.mobile.fingerprint.api;

/** Keys of the device fingerprint that the carrier, system and location-status attributes report. */
public enum AttributeType {
    MCC, MNC, PhoneNumber, LocationStatus
}
