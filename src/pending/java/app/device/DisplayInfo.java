/*
 * Builds the ShareScreenInfo attribute as a nested SerializableMap from a DisplaySource. With no
 * display manager, or with at most one display, the result is empty. Otherwise each entry pair
 * becomes a map under its index key, its two halves stored under KEY_FIRST and KEY_SECOND, and at
 * most seven entries are written.
 */
package app.device;

import android.hardware.display.DisplayManager;

import java.io.Serializable;

import m4.ValuePair;
import z8.DisplaySource;
import zone.bi.mobile.fingerprint.api.AttributeType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

public final class DisplayInfo extends BaseAttribute {
    public final DisplaySource snapshot;
    public final static String KEY_FIRST = DeviceUtils.decrypt(new byte[]{});
    public final static String KEY_SECOND = DeviceUtils.decrypt(new byte[]{});

    public DisplayInfo(DisplaySource snapshot) {
        super(AttributeType.ShareScreenInfo);
        this.snapshot = snapshot;
    }

    @Override
    public final Serializable getSerializableValue() {
        // The serializable form is the same map that getValue builds.
        return getValue();
    }

    @Override
    public final SerializableMap getValue() {
        SerializableMap jsonObject = new SerializableMap();

        DisplaySource source = this.snapshot;
        Object systemService = source.displayManager;
        DisplayManager displayManager = (DisplayManager) systemService;
        // A single display is treated as nothing to report, as is a missing manager.
        if (systemService == null || displayManager.getDisplays().length <= 1) {
            return jsonObject;
        }

        for (int i = 0; i < source.entries().size(); i++) {
            final SerializableMap jsonObject1 = new SerializableMap();
            // Indices 0 to 5 copy their own entry; with ten entries, the keys are "0" to "5" plus
            // "6", which holds entry 9.
            if (i < 6) {
                jsonObject1.put(KEY_FIRST, (Serializable) ((ValuePair) source.entries().get(i)).first);
                jsonObject1.put(KEY_SECOND, (Serializable) ((ValuePair) source.entries().get(i)).second);
                jsonObject.put(String.valueOf(i), jsonObject1);
            } else {
                // From the seventh entry on, only the last entry is stored and the loop ends.
                jsonObject1.put(KEY_FIRST, (Serializable) ((ValuePair) source.entries().get(source.entries().size() - 1)).first);
                jsonObject1.put(KEY_SECOND, (Serializable) ((ValuePair) source.entries().get(source.entries().size() - 1)).second);
                jsonObject.put(String.valueOf(i), jsonObject1);
                break;
            }
        }

        return jsonObject;
    }
}
