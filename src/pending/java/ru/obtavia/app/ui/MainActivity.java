package ru.obtavia.app.ui;

import app.points.CallbackDispatcher;

import app.schemes.InAppUpdateListener;
import app.schemes.MainActivityActions;
import app.schemes.MainScreenActivity;
import app.schemes.UpdateStateListener;

import com.google.android.gms.tasks.Task;

import listeners.ListenerRegistry;

import kotlin.SynchronizedLazyImpl;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import updates.UpdateManager;

import versions.AppVersion;

public final class MainActivity extends MainScreenActivity {
    public static final AppVersion REVIEW_VERSION = new AppVersion(4, 10, 1);
    public final Object mainDependency;
    public final Object appUpdateManagerHolder;
    public final SynchronizedLazyImpl installListener;

    public MainActivity() {
        // NONE: these values are read in activity lifecycle callbacks, which run on the main
        // thread.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        this.mainDependency = LazyKt.lazy(lazyThreadSafetyMode, new MainActivityActions(this, 4));
        this.appUpdateManagerHolder = LazyKt.lazy(lazyThreadSafetyMode, new MainActivityActions(this, 5));
        this.installListener = new SynchronizedLazyImpl(new MainActivityActions(this, 6), null);
    }

    public final UpdateManager getAppUpdateManager() {
        return (UpdateManager) ((Lazy) this.appUpdateManagerHolder).getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UpdateManager updateManager = getAppUpdateManager();
        UpdateStateListener listener = (UpdateStateListener) this.installListener.getValue();
        // Locks updateManager and then its registry. Any other code taking both locks must use the
        // same order to avoid deadlock.
        synchronized (updateManager) {
            ListenerRegistry registry = updateManager.listenerRegistry;
            synchronized (registry) {
                registry.logger.info("unregisterListener");
                // A null listener throws here, inside both locks, before the registry is changed.
                if (listener == null) {
                    throw new NullPointerException("Unregistered Play Core listener should not be null.");
                }
                registry.listeners.remove(listener);
                registry.onListenersChanged();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Update info is requested again on every resume. Success goes to InAppUpdateListener, and
        // failure to its own handler.
        Task task = getAppUpdateManager().requestUpdateInfo();
        task.addOnSuccessListener(new CallbackDispatcher(new InAppUpdateListener(this, 0), 6)).addOnFailureListener(new org.threeten.bp.a_2(27));
    }
}
