package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.HashMap;

/** The state each camera reported, by camera id (true while the camera is in use). */
public final class DataMap extends HashMap<String, Boolean> {
}
