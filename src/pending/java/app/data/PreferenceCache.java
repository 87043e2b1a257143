/*
 * Holds a database host and a repository query created at construction, both exposed as public
 * final fields.
 */
package app.data;

import app.tasks2.DatabaseHost;
import app.tracks2.RepositoryQuery;

public final class PreferenceCache {
    public final DatabaseHost database;
    public final RepositoryQuery cache;

    public PreferenceCache(DatabaseHost database) {
        this.database = database;
        this.cache = new RepositoryQuery(15);
    }
}
