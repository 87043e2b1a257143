package zone.bi.mobile.fingerprint.api.serialize.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One group of a list value (c_2; shortened name kept as its callers use it): the values of the
 * group by their key's name, e.g. the location values of app.device.LocationFingerprint.
 */
public final class a_2 extends HashMap<String, Serializable> {
}
