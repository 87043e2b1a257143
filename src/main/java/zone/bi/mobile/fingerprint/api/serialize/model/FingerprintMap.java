package zone.bi.mobile.fingerprint.api.serialize.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A fingerprint's values by field name; a value may itself be a FingerprintMap of a group of
 * fields (serialize.MapKeyRenamer moves such a group's entries to the top level).
 */
public final class FingerprintMap extends HashMap<String, Serializable> {
}
