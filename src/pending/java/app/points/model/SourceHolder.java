/*
 * Holds one StorageSource, set once at construction.
 */
package app.points.model;

import storage.StorageSource;

public final class SourceHolder {
    public final StorageSource source;

    public SourceHolder(StorageSource source) {
        this.source = source;
    }
}
