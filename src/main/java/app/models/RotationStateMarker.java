package app.models;

/**
 * Marker interface with no members; it only tags the types that implement it.
 */
public interface RotationStateMarker {
}
