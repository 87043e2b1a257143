/*
 * Schedules and observes one-shot backup and restore jobs through WorkManager. Backups go through
 * scheduleBackup, which enqueues a BackupWorker as unique work under the backup tag with REPLACE,
 * so a new request cancels one that is still pending or running. cancelOneTimeBackup clears work
 * that carries that same tag. Restores enqueue a RestoreWorker that is asked to replace user data,
 * with no uniqueness. observeBackupWork exposes the state of work with a given tag as a
 * LaunchedFlow.
 */
package app.auth2;

import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.ui3.LaunchedFlow;

import java.util.concurrent.TimeUnit;

import ru.obtavia.app.util.backup.BackupWorker;
import ru.obtavia.app.util.backup.RestoreWorker;

import kotlinx.coroutines.flow.Flow;

public interface BackupScheduler {
    /**
     * Cancels by tag, so it reaches the unique backup request and any other request given the
     * backup tag, but not restore work, which has its own tag.
     */
    static void cancelOneTimeBackup(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("DapdriftBackupOneTime");
    }

    /**
     * workDataKey is used as a WorkManager tag, so passing the backup or restore tag string
     * follows those jobs.
     */
    static LaunchedFlow observeBackupWork(Context context, String workDataKey) {
        // The work infos with this tag, as LiveData turned into a conflated flow; it emits on
        // status, tag or progress updates.
        Flow status = FlowLiveDataConversions.asFlow(WorkManager.getInstance(context).getWorkInfosByTagLiveData(workDataKey));
        return new LaunchedFlow(status, 4);
    }

    static void scheduleRestore(Context context) {
        // The input data holds one boolean, REPLACE_USER_DATA set to true, and is passed to
        // RestoreWorker; the one-pass loop just copies the pair into Data.
        kotlin.Pair[] pairArr = {new kotlin.Pair("REPLACE_USER_DATA", Boolean.TRUE)};
        Data.Builder dataBuilder = new Data.Builder();
        for (int i = 0; i < 1; i++) {
            kotlin.Pair pair = pairArr[i];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data inputData = dataBuilder.build();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(RestoreWorker.class);
        builder.setInputData(inputData);
        builder.addTag("DapdriftRestoreOneTime");
        OneTimeWorkRequest work = builder.build();
        // Plain enqueue: unlike backups, calling this twice leaves two restore requests queued.
        WorkManager.getInstance(context).enqueue(work);
    }

    /**
     * A hard backup has no initial delay.
     */
    static void scheduleHardBackup(Context context) {
        scheduleBackup(context, true, null);
    }

    /**
     * A null delaySeconds sets no initial delay; no constraints are set either, so the request can
     * run as soon as WorkManager starts it.
     */
    static void scheduleBackup(Context context, boolean isHardBackup, Long delaySeconds) {
        kotlin.Pair[] pairArr = {new kotlin.Pair("IS_HARD_BACKUP", Boolean.valueOf(isHardBackup))};
        Data.Builder dataBuilder = new Data.Builder();
        for (int i = 0; i < 1; i++) {
            kotlin.Pair pair = pairArr[i];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data inputData = dataBuilder.build();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BackupWorker.class);
        builder.setInputData(inputData);
        builder.addTag("DapdriftBackupOneTime");
        if (delaySeconds != null) {
            // setInitialDelay rejects a delay that would overflow when added to the current time
            // in milliseconds, with IllegalArgumentException; nothing is enqueued then.
            builder.setInitialDelay(delaySeconds.longValue(), TimeUnit.SECONDS);
        }
        OneTimeWorkRequest work = builder.build();
        // REPLACE cancels any unfinished work under this unique name before enqueueing, so calling
        // with 30 and then with 60 seconds leaves only the 60-second request.
        WorkManager.getInstance(context).enqueueUniqueWork("DapdriftBackupOneTime", ExistingWorkPolicy.REPLACE, work);
    }
}
