/*
 * Accessors for a stored track's saved flag, names, path, URI and LoadState.
 */
package app.models;

public interface TrackStorage {

    boolean isSaved();

    String waterName();

    String getPath();

    LoadState getTrack();

    void setTrack(LoadState lifecycleState);

    String getUri();
}
