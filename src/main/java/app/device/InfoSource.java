package app.device;

import java.io.Serializable;

import keys.AttributeKeys;

/**
 * An attribute (a BaseAttribute) whose read goes through the fingerprint's cache: collectValue reads
 * the device, storeValue keeps what it read, lookup gives the value kept before. The attributes name
 * the store and these steps under different names (getStore, getLocationHelper; lookup, loadValue;
 * storeValue, saveValue); each pair is the same step, and an attribute overrides one of each.
 */
public interface InfoSource {
    default AttributeStore getStore() {
        return getLocationHelper();
    }

    default AttributeStore getLocationHelper() {
        return getStore();
    }

    /** The read of the device; BaseAttribute's collect comes here for an InfoSource. */
    default Serializable collectValue() {
        return null;
    }

    default Serializable lookup(AttributeKeys kind) {
        return getStore().read(((BaseAttribute) this).attribute, kind.maxAgeMillis);
    }

    default Serializable loadValue(AttributeKeys kind) {
        return lookup(kind);
    }

    default void storeValue(Serializable value) {
        getStore().write(((BaseAttribute) this).attribute, value);
    }

    default void saveValue(Serializable value) {
        storeValue(value);
    }
}
