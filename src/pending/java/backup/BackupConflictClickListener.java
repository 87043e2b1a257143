package backup;

import android.content.Context;
import android.view.View;

import requests.TrackContinuation;

import app.auth2.BackupScheduler;
import app.data.WorkSpec;
import workmanager.WorkContinuation;
import workmanager.WorkManagerInstance;
import app.ui.helpers.ViewUtils;

import bindings.ViewBindings;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import work.Data;
import work.DataBuilder;
import work.ExistingWorkPolicy;
import work.WorkRequest;

import common.Pair;

import logging.Logger;

import ru.obtavia.app.ui.fragments.backup.dialogs.BackupConflictDialog;
import ru.obtavia.app.util.backup.BackupWorker;
import ru.obtavia.app.util.backup.RestoreWorker;

/**
 * Click handler for one button of the conflict dialog; action selects which button it serves.
 */
public final class BackupConflictClickListener implements View.OnClickListener {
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
        // 0 only closes the dialog, 1 schedules a restore, 2 schedules a hard backup, and any
        // other value chains a restore and a backup.
        switch (i) {
            case 0:
                ViewUtils.goBack(backupConflictDialog);
                return;
            case 1:
                Context requireContext = backupConflictDialog.requireContext();
                // getClass() throws NullPointerException here if the context is null, before
                // anything is scheduled.
                requireContext.getClass();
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
                // The backup request carries IS_HARD_BACKUP=true and a one-time tag.
                TrackContinuation trackContinuation = new TrackContinuation(BackupWorker.class);
                trackContinuation.configure();
                Pair pair = new Pair("IS_HARD_BACKUP", Boolean.TRUE);
                DataBuilder dataBuilder = new DataBuilder(0);
                String str = (String) pair.first;
                dataBuilder.put(pair.second, str);
                Data dataBuild = dataBuilder.build();
                WorkSpec workSpec = (WorkSpec) trackContinuation.workSpec;
                workSpec.input = dataBuild;
                ((LinkedHashSet) trackContinuation.tags).add("DapdriftBackupOneTime");
                WorkRequest workRequestBuild = trackContinuation.build();
                // The restore request carries REPLACE_USER_DATA=false and its own one-time tag.
                TrackContinuation trackContinuation2 = new TrackContinuation(RestoreWorker.class);
                trackContinuation2.configure();
                Pair pair2 = new Pair("REPLACE_USER_DATA", Boolean.FALSE);
                DataBuilder dataBuilder2 = new DataBuilder(0);
                String str2 = (String) pair2.first;
                dataBuilder2.put(pair2.second, str2);
                Data dataBuild2 = dataBuilder2.build();
                WorkSpec workSpec2 = (WorkSpec) trackContinuation2.workSpec;
                workSpec2.input = dataBuild2;
                ((LinkedHashSet) trackContinuation2.tags).add("DapdriftRestoreOneTime");
                WorkRequest workRequestBuild2 = trackContinuation2.build();
                WorkManagerInstance workManagerInstance = WorkManagerInstance.getInstance(requireContext3);
                List list = ViewBindings.toList(workRequestBuild2);
                // The dialog closes only after enqueueing; if the list is empty the error is
                // logged, nothing is scheduled and the dialog stays open.
                if (!list.isEmpty()) {
                    // The restore request starts the chain and the backup continuation names it as
                    // parent, so the backup waits for the restore; KEEP applies to that second
                    // continuation.
                    WorkContinuation workContinuation = new WorkContinuation(workManagerInstance, list);
                    List listSingletonList = Collections.singletonList(workRequestBuild);
                    (!listSingletonList.isEmpty() ? new WorkContinuation(workManagerInstance, null, ExistingWorkPolicy.KEEP, listSingletonList, Collections.singletonList(workContinuation)) : workContinuation).enqueue();
                    ViewUtils.goBack(backupConflictDialog);
                } else {
                    Logger.error("beginWith needs at least one OneTimeWorkRequest.");
                }
                return;
        }
    }
}
