/*
 * Looks up work info entries by tag by wrapping the tag in a database task and running it through
 * the coroutine helper on the held host.
 */
package app.data;

import java.util.List;

import app.tasks2.DatabaseHost;
import app.tracks2.RepositoryQuery;
import app.tracks2.WorkDbTask;
import dbaccess.Coroutines;

public final class WorkInfoQuery {
    public final DatabaseHost database;
    public final RepositoryQuery cache;

    public WorkInfoQuery(DatabaseHost database) {
        this.database = database;
        this.cache = new RepositoryQuery(12);
    }

    public final List getWorkInfosByTag(String tag) {
        // A null tag is rejected here through getClass, before any task is created; the helper's
        // result is returned cast to List.
        tag.getClass();
        WorkDbTask task = new WorkDbTask(tag, 19);
        Object result = Coroutines.execute(this.database, true, false, task);
        return (List) result;
    }
}
