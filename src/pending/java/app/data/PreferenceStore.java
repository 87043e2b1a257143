/*
 * Wraps a database host and a repository query, the latter created in the constructor; neither
 * field changes afterwards.
 */
package app.data;

import app.tasks2.DatabaseHost;
import app.tracks2.RepositoryQuery;

public final class PreferenceStore {
    public final DatabaseHost database;
    public final RepositoryQuery cache;

    public PreferenceStore(DatabaseHost database) {
        this.database = database;
        this.cache = new RepositoryQuery(14);
    }
}
