/*
 * Handles the buttons of BackupConflictDialog, one listener per button, with action choosing what
 * the button does. Action 0 only closes the dialog, 1 schedules a restore, and 2 schedules a hard
 * backup before closing. Any other action chains two WorkManager jobs, a restore that keeps the
 * user's data and then a hard backup, and closes the dialog once they are queued, without waiting
 * for them to run.
 */
package backup;

import android.content.Context;
import android.view.View;

import androidx.work.OneTimeWorkRequest;

import app.auth2.BackupScheduler;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import app.ui.helpers.ViewUtils;

import java.util.Collections;
import java.util.List;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

import kotlin.Pair;

import app.log.Logger;

import ru.obtavia.app.ui.fragments.backup.dialogs.BackupConflictDialog;
import ru.obtavia.app.util.backup.BackupWorker;
import ru.obtavia.app.util.backup.RestoreWorker;

public final class BackupConflictClickListener implements View.OnClickListener {
    /**
     * Set once per button when the listener is created; values other than 0, 1 and 2 all take the
     * chained restore-then-backup path.
     */
    public final int action;
    public final BackupConflictDialog dialog;

    public BackupConflictClickListener(BackupConflictDialog backupConflictDialog, int i) {
        this.action = i;
        this.dialog = backupConflictDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BackupConflictDialog backupConflictDialog = this.dialog;
        switch (i) {
            case 0:
                ViewUtils.goBack(backupConflictDialog);
                return;
            case 1:
                Context requireContext = backupConflictDialog.requireContext();
                requireContext.getClass();
                // Only schedules the work; the dialog closes right after, whether or not the
                // restore has started.
                BackupScheduler.scheduleRestore(requireContext);
                ViewUtils.goBack(backupConflictDialog);
                return;
            case 2:
                Context requireContext2 = backupConflictDialog.requireContext();
                requireContext2.getClass();
                BackupScheduler.scheduleHardBackup(requireContext2);
                ViewUtils.goBack(backupConflictDialog);
                return;
            default:
                Context requireContext3 = backupConflictDialog.requireContext();
                requireContext3.getClass();
                // The backup job is built first but runs second; IS_HARD_BACKUP true is passed in
                // its input data, and the tag lets this one-time job be found later.
                OneTimeWorkRequest.Builder trackContinuation = new OneTimeWorkRequest.Builder(BackupWorker.class);
                Pair pair = new Pair("IS_HARD_BACKUP", Boolean.TRUE);
                Data.Builder dataBuilder = new Data.Builder();
                String str = (String) pair.getFirst();
                dataBuilder.put(str, pair.getSecond());
                Data dataBuild = dataBuilder.build();
                trackContinuation.setInputData(dataBuild);
                trackContinuation.addTag("DapdriftBackupOneTime");
                WorkRequest workRequestBuild = trackContinuation.build();
                // The restore job is told through REPLACE_USER_DATA false not to replace the
                // user's data.
                OneTimeWorkRequest.Builder trackContinuation2 = new OneTimeWorkRequest.Builder(RestoreWorker.class);
                Pair pair2 = new Pair("REPLACE_USER_DATA", Boolean.FALSE);
                Data.Builder dataBuilder2 = new Data.Builder();
                String str2 = (String) pair2.getFirst();
                dataBuilder2.put(str2, pair2.getSecond());
                Data dataBuild2 = dataBuilder2.build();
                trackContinuation2.setInputData(dataBuild2);
                trackContinuation2.addTag("DapdriftRestoreOneTime");
                WorkRequest workRequestBuild2 = trackContinuation2.build();
                WorkManagerImpl workManagerInstance = WorkManagerImpl.getInstance(requireContext3);
                List list = Collections.singletonList(workRequestBuild2);
                if (!list.isEmpty()) {
                    // A continuation holding only the restore request, used below as the parent of
                    // the backup.
                    WorkContinuationImpl workContinuation = new WorkContinuationImpl(workManagerInstance, list);
                    // Because the restore continuation is the backup's parent, WorkManager runs
                    // the restore first and starts the backup only after it succeeds; enqueuing
                    // the combined continuation queues both.
                    List listSingletonList = Collections.singletonList(workRequestBuild);
                    (!listSingletonList.isEmpty() ? new WorkContinuationImpl(workManagerInstance, null, ExistingWorkPolicy.KEEP, listSingletonList, Collections.singletonList(workContinuation)) : workContinuation).enqueue();
                    ViewUtils.goBack(backupConflictDialog);
                } else {
                    // Logs the error and leaves the dialog open when there is no request to begin
                    // with.
                    Logger.e("beginWith needs at least one OneTimeWorkRequest.");
                }
                return;
        }
    }
}
