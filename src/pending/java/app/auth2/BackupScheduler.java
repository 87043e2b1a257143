package app.auth2;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import app.ui3.LaunchedFlow;

import app.ui2.y0_2;

import app.pipeline.c1_2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import p7.a0_2;
import p7.b0_2;

import app.shared.l_2;
import app.shared.q_2;
import app.shared.r_2;

import ru.obtavia.app.util.backup.BackupWorker;
import ru.obtavia.app.util.backup.RestoreWorker;

import app.holder.z1_2;

import app.tasks2.f0_2;
import app.tasks2.j0_2;
import app.tasks2.m_2;

import app.data.o_2;
import app.data.t_2;
import kotlinx.coroutines.flow.Flow;

public interface BackupScheduler {
    static void cancelBackup(Context context) {
        r_2 workManager = r_2.b(context);
        a0_2 tracer = workManager.b.m;
        // The tag must match the one added in scheduleBackup, or the cancel matches no work.
        String operationName = "CancelWorkByTag_".concat("DapdriftBackupOneTime");
        j0_2 executor = ((z7.b_2) workManager.d).a;
        g2.c_2.J(tracer, operationName, executor, new q_2(workManager, 1));
    }

    static LaunchedFlow observeWork(Context context, String workDataKey) {
        r_2 workManager = r_2.b(context);
        t_2 workSpecDao = workManager.c.x();
        m_2 invalidationTracker = workSpecDao.a.g();
        // A change in any of these tables re-runs the query, so the flow emits on status, tag or
        // progress updates.
        String[] tableNames = {"WorkTag", "WorkProgress", "workspec", "worktag"};
        ru.evtatia.sdk.kassa.payments.contract.l_2 query = new ru.evtatia.sdk.kassa.payments.contract.l_2(26, workDataKey, workSpecDao);
        invalidationTracker.b.g(tableNames);
        z1_2 container = invalidationTracker.g;
        f0_2 liveData = new f0_2((t6.b0_2) container.b, container, tableNames, query);
        w1.h_2 mapper = o_2.z;
        z7.a_2 taskExecutor = workManager.d;
        Object lock = new Object();
        MediatorLiveData mediator = new MediatorLiveData();
        mediator.k(liveData, new y7.d_2(taskExecutor, lock, mapper, mediator));
        Flow status = c1_2.g(c1_2.h(new a0.b_2(mediator, null, 3)), -1);
        return new LaunchedFlow(status, 4);
    }

    static void scheduleRestore(Context context) {
        kotlin.Pair[] pairArr = {new kotlin.Pair("REPLACE_USER_DATA", Boolean.TRUE)};
        Data.Builder dataBuilder = new Data.Builder();
        for (int i = 0; i < 1; i++) {
            kotlin.Pair pair = pairArr[i];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data inputData = dataBuilder.build();
        y0_2 builder = new y0_2(RestoreWorker.class);
        builder.h();
        ((o_2) builder.d).e = inputData;
        ((LinkedHashSet) builder.e).add("DapdriftRestoreOneTime");
        b0_2 work = builder.b();
        // This is a plain enqueue, not unique work, so repeated calls can queue more than one
        // restore.
        r_2.b(context).a(work);
    }

    static void scheduleHardBackup(Context context) {
        // A hard backup is scheduled with no initial delay.
        scheduleBackup(context, true, null);
    }

    /**
     * A null delaySeconds means no initial delay is set.
     */
    static void scheduleBackup(Context context, boolean isHardBackup, Long delaySeconds) {
        kotlin.Pair[] pairArr = {new kotlin.Pair("IS_HARD_BACKUP", Boolean.valueOf(isHardBackup))};
        Data.Builder dataBuilder = new Data.Builder();
        for (int i = 0; i < 1; i++) {
            kotlin.Pair pair = pairArr[i];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data inputData = dataBuilder.build();
        y0_2 builder = new y0_2(BackupWorker.class);
        builder.h();
        ((o_2) builder.d).e = inputData;
        ((LinkedHashSet) builder.e).add("DapdriftBackupOneTime");
        if (delaySeconds != null) {
            ((o_2) builder.d).g = TimeUnit.SECONDS.toMillis(delaySeconds.longValue());
            // Rejects a delay that would overflow when added to the current time in milliseconds.
            // In that case nothing is enqueued.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= ((o_2) builder.d).g) {
                ae.c_2.z("The given initial delay is too large and will cause an overflow!");
                return;
            }
        }
        b0_2 work = builder.b();
        r_2 workManager = r_2.b(context);
        List list = CollectionsKt.listOf(work);
        // This is enqueued as unique work under the backup tag with REPLACE, so a new request
        // replaces any pending backup.
        new l_2(workManager, "DapdriftBackupOneTime", ExistingWorkPolicy.REPLACE, list, null).a();
    }
}
