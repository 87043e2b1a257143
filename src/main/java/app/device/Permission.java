package app.device;

/** The permissions the fingerprint's attributes need, each under its Android name. */
public enum Permission {
    READ_PHONE_STATE, ACCESS_COARSE_LOCATION, READ_CONTACTS, GET_ACCOUNTS, READ_EXTERNAL_STORAGE, DETECT_SCREEN_CAPTURE
}
