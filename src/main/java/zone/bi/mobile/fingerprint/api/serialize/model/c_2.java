package zone.bi.mobile.fingerprint.api.serialize.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A fingerprint value made of a list of groups (shortened name kept as its callers use it): the
 * location group (app.device.LocationFingerprint) is a list of a_2 maps of the location values.
 */
public final class c_2 extends ArrayList<Serializable> {
    public c_2(int initialCapacity) {
        super(initialCapacity);
    }
}
