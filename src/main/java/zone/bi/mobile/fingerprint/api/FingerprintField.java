package zone.bi.mobile.fingerprint.api;

/**
 * A field of the fingerprint, known by its name (an enum constant's name is the key it is kept
 * under in a serialize.model.FingerprintMap).
 */
public interface FingerprintField {
    String name();
}
