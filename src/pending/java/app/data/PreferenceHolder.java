/*
 * Keeps a database host together with a repository query it builds on construction; both fields
 * are public and final.
 */
package app.data;

import app.tasks2.DatabaseHost;
import app.tracks2.RepositoryQuery;

public final class PreferenceHolder {
    public final DatabaseHost database;
    public final RepositoryQuery cache;

    public PreferenceHolder(DatabaseHost database) {
        this.database = database;
        this.cache = new RepositoryQuery(16);
    }
}
