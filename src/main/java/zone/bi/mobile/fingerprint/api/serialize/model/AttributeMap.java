package zone.bi.mobile.fingerprint.api.serialize.model;

import java.io.Serializable;
import java.util.HashMap;

/** A fingerprint value made of named parts (e.g. the build properties, each under its field's name). */
public final class AttributeMap extends HashMap<String, Serializable> {
}
