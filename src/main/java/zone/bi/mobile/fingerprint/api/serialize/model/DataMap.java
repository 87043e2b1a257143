package zone.bi.mobile.fingerprint.api.serialize.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A fingerprint value made of named parts: the state each camera reported, by camera id (true while
 * the camera is in use); the phone numbers by SIM slot; the accessibility state and services.
 */
public final class DataMap extends HashMap<String, Serializable> {
}
