/*
 * Handles uncaught coroutine failures by launching SchemeDownloadFailureTask with this job's
 * payload, file and replace flag, then recording the exception in Crashlytics.
 */
package app.network;

import kotlinx.coroutines.CoroutineScope;
import app.models.Scheme;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import java.io.File;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class BackupUploadJob extends AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final ItemRepository sessionStore;
    public final Scheme payload;
    public final File file;
    public final boolean replace;

    public BackupUploadJob(ItemRepository sessionStore, Scheme payload, File file, boolean replace) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context that contains
        // this element route its uncaught exceptions here.
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.sessionStore = sessionStore;
        this.payload = payload;
        this.file = file;
        this.replace = replace;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {

        ItemRepository repository = this.sessionStore;
        CoroutineScope scope = repository.getScope();

        // The failure task runs in the repository's scope on the IO dispatcher. launch returns at
        // once, so the Crashlytics call below does not wait for the task.
        kotlinx.coroutines.BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new SchemeDownloadFailureTask(repository, this.payload, exception, this.file, this.replace, null));
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception);

    }
}
