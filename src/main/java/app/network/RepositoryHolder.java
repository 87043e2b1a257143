/*
 * Holds one TrackSource, fixed at construction and read through a public final field.
 */
package app.network;

import app.points2.TrackSource;

public final class RepositoryHolder {
    public final TrackSource source;

    public RepositoryHolder(TrackSource trackSource) {
        this.source = trackSource;
    }
}
