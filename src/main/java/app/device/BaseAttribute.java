package app.device;

import java.io.Serializable;

/**
 * One attribute of the device fingerprint: the key it is reported under and the read of its value
 * from the device. The attribute classes override the read under different names (collect,
 * compute); each name is the same read, and collectFingerprint() is what a fingerprint takes.
 */
public abstract class BaseAttribute {
    /** The key the value is reported under (an enum constant of zone.bi.mobile.fingerprint.api). */
    public final Enum<?> attribute;

    protected BaseAttribute(Enum<?> attribute) {
        this.attribute = attribute;
    }

    /** The value read from the device; null when the attribute has none. */
    public Serializable collect() throws AttributeException {
        return compute();
    }

    /** The read under the name some attributes override. */
    public Serializable compute() throws AttributeException {
        return null;
    }

    /** The attribute's value as the fingerprint takes it; an unreadable one throws. */
    public Serializable collectFingerprint() throws AttributeException {
        return collect();
    }
}
