package app.device;

/**
 * The location group's value reported under a_2.i0 (LocationFingerprint takes it beside the other
 * location values). No file of the tree says what it reads from the device, so only its place in
 * the group is written: a kind of it is an attribute of its own.
 */
public abstract class LocationExtraAttribute extends BaseAttribute {
    protected LocationExtraAttribute() {
        super(zone.bi.mobile.fingerprint.api.a_2.i0);
    }
}
