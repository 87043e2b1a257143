/*
 * Main screen that checks for in-app updates on every resume and removes the install-state
 * listener when destroyed. The update manager, the review manager and the listener are created
 * lazily.
 */
package ru.obtavia.app.ui;

import app.points.CallbackDispatcher;

import app.schemes.InAppUpdateListener;
import app.schemes.MainActivityActions;
import app.schemes.MainScreenActivity;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.google.android.gms.tasks.Task;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.ranges.IntRange;

public final class MainActivity extends MainScreenActivity {
    public static final IntRange REVIEW_VERSION = new IntRange(4, 10);
    public final Object reviewManagerLazy;
    public final Object appUpdateManagerHolder;
    public final Lazy installListener;

    public MainActivity() {
        // NONE skips locking. The update and review managers are only read on the main thread in
        // the code here. installListener keeps the default, synchronized mode.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        this.reviewManagerLazy = LazyKt.lazy(lazyThreadSafetyMode, new MainActivityActions(this, 4));
        this.appUpdateManagerHolder = LazyKt.lazy(lazyThreadSafetyMode, new MainActivityActions(this, 5));
        this.installListener = LazyKt.lazy(new MainActivityActions(this, 6));
    }

    public final AppUpdateManager getAppUpdateManager() {
        return (AppUpdateManager) ((Lazy) this.appUpdateManagerHolder).getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppUpdateManager updateManager = getAppUpdateManager();
        // If installListener was never read before, getValue creates it here just to unregister
        // it.
        InstallStateUpdatedListener listener = (InstallStateUpdatedListener) this.installListener.getValue();
        updateManager.unregisterListener(listener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The update info is fetched again on each resume, so a change made while the app was in
        // the background is picked up. A success is handed to an InAppUpdateListener wrapped in a
        // CallbackDispatcher, and a failure goes to UpdateInfoFailureListener.
        Task task = getAppUpdateManager().getAppUpdateInfo();
        task.addOnSuccessListener(new CallbackDispatcher(new InAppUpdateListener(this, 0), 6)).addOnFailureListener(new app.schemes.UpdateInfoFailureListener());
    }
}
