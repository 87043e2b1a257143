package zone.bi.mobile.fingerprint.api.serialize;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintField;
import zone.bi.mobile.fingerprint.api.serialize.model.FingerprintMap;

/**
 * Copies the entries of a nested map into the supplied map under formatted keys
 */
public abstract class MapKeyRenamer {

    /**
     * Copy the nested map's entries to the top level, optionally removing the nested map
     *
     * @param inputMap map that holds the nested map and receives its entries
     * @param holderField the field that holds required map
     * @param format to be applied to the keys
     * @param removeInputHolder remove the input map holder
     */
    public static void renameMapKeys(FingerprintMap inputMap, FingerprintField holderField, String format, Boolean removeInputHolder) {
        // If the holder entry is not a FingerprintMap, the cast throws ClassCastException. A null
        // removeInputHolder throws on unboxing.
        FingerprintMap values;

        if (removeInputHolder) {
            values = (FingerprintMap) inputMap.remove(holderField.name());
        } else {
            values = (FingerprintMap) inputMap.get(holderField.name());
        }

        if (values != null) {
            for (String key : values.keySet()) {
                // For example, format "net_%s" and key "ip" give "net_ip". An existing top-level
                // entry with that name is overwritten.
                inputMap.put(String.format(format, key), (Serializable) values.get(key));
            }
        }
    }
}
