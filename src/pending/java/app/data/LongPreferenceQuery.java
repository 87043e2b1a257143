/*
 * Reads a long preference by key by wrapping the key in a database task and running it through the
 * coroutine helper on the held host.
 */
package app.data;

import app.tasks2.DatabaseHost;
import app.tracks2.RepositoryQuery;
import app.tracks2.WorkDbTask;
import dbaccess.Coroutines;

public final class LongPreferenceQuery {
    public final DatabaseHost database;
    public final RepositoryQuery cache;

    public LongPreferenceQuery(DatabaseHost database) {
        this.database = database;
        this.cache = new RepositoryQuery(13);
    }

    public final Long getLongPreference(String key) {
        WorkDbTask task = new WorkDbTask(key, 21);
        // The helper's result is cast to Long, so a missing preference comes back as whatever
        // null-or-value the task yields.
        return (Long) Coroutines.execute(this.database, true, false, task);
    }
}
