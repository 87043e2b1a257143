/*
 * Holds the suspended state of BackupWorker.doWork: label records where to resume, result carries
 * the resume value, and the L$ fields keep two strings and a PendingIntent across suspension
 * points.
 */
package app.auth2;

import android.app.PendingIntent;

import ru.obtavia.app.util.backup.BackupWorker;

public final class BackupWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public String L$1;
    public PendingIntent L$2;
    public Object result;
    public int label;
    public final BackupWorker this$0;

    public BackupWorkerContinuation(BackupWorker backupWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backupWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so doWork reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
