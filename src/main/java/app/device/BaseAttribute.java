package app.device;

import java.io.Serializable;

/**
 * One attribute of the device fingerprint: the key it is reported under and the read of its value
 * from the device. The attribute classes override the read under different names (collect,
 * compute, getValue, resolve); each name is the same read, and collectFingerprint() is what a
 * fingerprint takes: the value, or, when the read fails, the fallback() an attribute gives.
 */
public abstract class BaseAttribute {
    /** The key the value is reported under (an enum constant of zone.bi.mobile.fingerprint.api). */
    public final Enum<?> attribute;

    protected BaseAttribute(Enum<?> attribute) {
        this.attribute = attribute;
    }

    /** The value read from the device; null when the attribute has none. */
    public Serializable collect() throws AttributeException {
        return computeExtra();
    }

    /** The read with what an attribute adds to it (DeviceAttribute's accessibility state). */
    public Serializable computeExtra() throws AttributeException {
        return compute();
    }

    /** The read under the name some attributes override. */
    public Serializable compute() throws AttributeException {
        return getValue();
    }

    /** The read under the name some attributes override. */
    public Serializable getValue() throws AttributeException {
        return resolve();
    }

    /** The read under the name some attributes override; an InfoSource reads through its collectValue. */
    public Serializable resolve() throws AttributeException {
        return this instanceof InfoSource ? ((InfoSource) this).collectValue() : null;
    }

    /** The value reported when the read fails; null (the default) lets the failure through. */
    public Serializable fallback() {
        return null;
    }

    /** The attribute's value as the fingerprint takes it; a failed read with no fallback throws. */
    public Serializable collectFingerprint() throws AttributeException {
        try {
            return collect();
        } catch (AttributeException e) {
            Serializable value = fallback();
            if (value == null) {
                throw e;
            }
            return value;
        }
    }
}
