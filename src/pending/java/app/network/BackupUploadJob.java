package app.network;

import app.tasks.CoroutineScope;
import app.models.Scheme;
import hj.DefaultIoScheduler;
import java.io.File;
import wf.AbstractCoroutineContextElement;
import wf.CoroutineContext;

/**
 * Coroutine exception handler for a backup upload. It keeps the payload, file and replace flag so
 * a failure can be reported with its context.
 */
public final class BackupUploadJob extends AbstractCoroutineContextElement implements aj.y_2 {
    public final ItemRepository sessionStore;
    public final Scheme payload;
    public final File file;
    public final boolean replace;

    public BackupUploadJob(ItemRepository sessionStore, Scheme payload, File file, boolean replace) {
        super(aj.x_2.a);
        this.sessionStore = sessionStore;
        this.payload = payload;
        this.file = file;
        this.replace = replace;
    }

    @Override
    public final void x(Throwable exception, CoroutineContext context) {

        ItemRepository repository = this.sessionStore;
        CoroutineScope scope = repository.scope;

        aj.d0_2.D(scope, DefaultIoScheduler.INSTANCE, null, new ReportUploadTask(repository, this.payload, exception, this.file, this.replace, null), 2);
        kc.c_2.a().b(exception);

    }
}
