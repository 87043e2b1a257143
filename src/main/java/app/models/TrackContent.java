package app.models;

/**
 * Marker interface with no members; it tags the types that implement it.
 */
public interface TrackContent {
}
